// Stand-in for Matisse 0.5's SelectionCreator: the picker's settings, then forResult starts it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int themeId;
    private int spanCount = 3;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Numbered check marks; the stand-in shows plain ones. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Columns of the grid. */
    public SelectionCreator spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** Cell size of the grid; the stand-in's grid sizes itself. */
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    /** Screen orientation of the picker; the stand-in follows the device. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Thumbnail size relative to a cell; the stand-in's grid sizes itself. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** Image loading of the stand-in's grid goes through the platform's ImageView.setImageURI. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** A camera entry in the grid; the stand-in offers none. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    /** Starts the picker; its result comes to the activity's onActivityResult with this code. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        intent.putExtra(MatisseActivity.EXTRA_SPAN_COUNT, spanCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
