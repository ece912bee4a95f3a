package resources.values.styleable;

/**
 * The app's styleable attribute arrays under the name the widgets import (values from the app's R).
 */
public final class StyleableAttrs {
    /** ArcImageView: index 0 is arcHeight (a dimension). */
    public static final int[] ArcImageView = com.bill.jn.nm.R.styleable.ArcImageView;

    private StyleableAttrs() {
    }
}
