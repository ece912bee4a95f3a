package lib.picker.core;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * The SDK's name of the picker's media type sets: Matisse's MimeType.
 */
public final class MediaType {
    private MediaType() {
    }

    /** Every type the picker knows. */
    public static Set<MimeType> defaultSet() {
        return MimeType.ofAll();
    }
}
