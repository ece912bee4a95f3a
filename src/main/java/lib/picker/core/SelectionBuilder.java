package lib.picker.core;

import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The SDK's name of the picker's settings: Matisse's SelectionCreator.
 */
public final class SelectionBuilder {
    private final SelectionCreator creator;

    SelectionBuilder(SelectionCreator creator) {
        this.creator = creator;
    }

    /** The picker always lists every image of the chosen types. */
    public SelectionBuilder setShowAll(boolean showAll) {
        return this;
    }

    public SelectionBuilder setMaxSelectable(int maxSelectable) {
        creator.maxSelectable(maxSelectable);
        return this;
    }

    public SelectionBuilder setSpanCount(int spanCount) {
        creator.spanCount(spanCount);
        return this;
    }

    /** The same as setSpanCount: the columns of the grid. */
    public SelectionBuilder setColumnCount(int columnCount) {
        creator.spanCount(columnCount);
        return this;
    }

    public SelectionBuilder setImageEngine(ImageEngine imageEngine) {
        creator.imageEngine(imageEngine);
        return this;
    }

    /** Opens the picker; the picked items come back to the activity under requestCode. */
    public void forResult(int requestCode) {
        creator.forResult(requestCode);
    }
}
