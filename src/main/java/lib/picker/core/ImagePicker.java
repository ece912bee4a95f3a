package lib.picker.core;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * The SDK's name of the image picker's entry: Matisse (com.zhihu.matisse.Matisse).
 */
public final class ImagePicker {
    private final Matisse matisse;

    private ImagePicker(Matisse matisse) {
        this.matisse = matisse;
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(Matisse.from(activity));
    }

    public SelectionBuilder choose(Set<MimeType> mimeTypes) {
        return new SelectionBuilder(matisse.choose(mimeTypes));
    }
}
