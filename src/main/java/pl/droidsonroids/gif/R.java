package pl.droidsonroids.gif;

/**
 * The GIF library's resources: the attributes of its views.
 */
public final class R {
    /**
     * Styleable attribute arrays and their indexes for the GIF views.
     */
    public static final class styleable {
        public static final int[] GifTextureView = {
                2130968818, 2130968850
        };
        /**
         * Each index is a position in the array above, so reordering entries breaks lookups.
         */
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {
                2130968815
        };
        public static final int GifView_freezesAnimation = 0;
    }
}
