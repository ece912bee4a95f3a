// Stand-in for Matisse 0.5's picker screen (com.zhihu.matisse.ui.MatisseActivity): lists the images
// of the chosen types from MediaStore in a grid; tapping toggles a selection (up to the maximum) and
// the confirm button hands the picked Uris back as the result.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_SPAN_COUNT = "extra_span_count";

    private final List<Uri> images = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private int maxSelectable;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        // The MediaStore query runs on the main thread in this stub, unlike Matisse, which loads
        // media in the background through a loader.
        loadImages(getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final GridView grid = new GridView(this);
        grid.setNumColumns(getIntent().getIntExtra(EXTRA_SPAN_COUNT, 3));
        grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MatisseActivity.this);
                // Cells are a fixed 240 pixels tall here, whatever spanCount or gridExpectedSize
                // asked for, unlike Matisse, which sizes them from the screen width and span
                // count.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image is decoded through setImageURI, and the ImageEngine passed to
                // SelectionCreator is ignored, unlike Matisse, which loads thumbnails through that
                // engine.
                view.setImageURI(images.get(position));
                // A selected image is only dimmed here, unlike Matisse, which draws a check mark
                // or number on it.
                view.setAlpha(selected.contains(images.get(position)) ? 0.5f : 1f);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = images.get(position);
            if (selected.contains(uri)) {
                selected.remove(uri);
            } else if (selected.size() < maxSelectable) {
                selected.add(uri);
            } else {
                Toast.makeText(this, "最多只能选择" + maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
            }
            updateConfirm();
            adapter.notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        confirm = new Button(this);
        confirm.setBackgroundColor(Color.WHITE);
        confirm.setOnClickListener(v -> finishWithSelection());
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateConfirm();
        setContentView(root);
    }

    private void updateConfirm() {
        confirm.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + ")");
        confirm.setEnabled(!selected.isEmpty());
    }

    private void loadImages(List<String> mimeTypes) {
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        StringBuilder selection = new StringBuilder();
        String[] args = mimeTypes == null ? null : mimeTypes.toArray(new String[0]);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                selection.append(i == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            }
        }
        Cursor cursor = getContentResolver().query(external,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA},
                args == null ? null : selection.toString(), args, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(external, cursor.getLong(0)));
                paths.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }

    private void finishWithSelection() {
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (Uri uri : selected) {
            selectedPaths.add(paths.get(images.indexOf(uri)));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
        setResult(RESULT_OK, result);
        finish();
    }
}
