// Stand-in for Matisse 0.5's MimeType: the image types a selection may contain.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /**
     * Matisse also has video types, which its ofAll includes.
     */
    public static Set<MimeType> ofAll() {
        return Collections.unmodifiableSet(EnumSet.allOf(MimeType.class));
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return Collections.unmodifiableSet(EnumSet.of(type, rest));
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
