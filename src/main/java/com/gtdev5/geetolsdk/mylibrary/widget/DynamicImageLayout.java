/*
 * Arranges one ImageView per URL in a grid and reports click positions. setImageUrls rebuilds the
 * children and picks an aspect ratio. onMeasure then chooses the column count and the item width
 * and height, which it stores in fields. onLayout and the two size helpers read those fields, so
 * onLayout relies on a measure pass having run first with the current children. Spacing is held in
 * pixels and used both as the gap between columns and the gap between rows.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gtdev5.geetolsdk.mylibrary.util.ImageLoader;

import java.util.List;

/**
 * 动态宫格
 */

public class DynamicImageLayout extends ViewGroup {

     //图片之间的间距
    private float spacing;
    //item 列的数量
    private int columnCount;

    //图片宽度
    private int itemWidth;
    //图片高度
    private int itemHeight;
    //图片宽高比
    private float itemAspectRatio;

    public DynamicImageLayout(Context context) {
        this(context, null);
    }

    public DynamicImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The 2.5dp default gap is converted to pixels with the display density, so it can be
        // added directly to pixel sizes.
        super(context, attrs, defStyleAttr);

        //应用2.5dp 为比例获取实际的值
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, context.getResources().getDisplayMetrics());
    }

     //计算子parent需要的高度
    private int computeTotalHeight(int itemHeight) {
        int height = getPaddingTop() + getPaddingBottom();
        int childCount = getChildCount();
        if (childCount > 0) {
            // Row count is derived from the last child's index: 5 children in 3 columns give row
            // 1, so height is 2 item heights plus 1 spacing plus the vertical padding.
            int row = (childCount - 1) / columnCount;
            height += (int)((row + 1) * itemHeight + row * spacing);
        }
        return height;
    }

     //计算子view parent需要的宽度
    private int computeTotalWidth(int itemWidth) {
        int width = getPaddingLeft() + getPaddingRight();
        int childCount = getChildCount();
        if (childCount > 0) {
            int columnCount = this.columnCount;
            // Uses the full column count even when the last row is shorter, so the width does not
            // depend on how many children share a row.
            width += (int)(itemWidth * columnCount + (columnCount - 1) * spacing);
        }
        return width;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public float getItemAspectRatio() {
        return itemAspectRatio;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public float getSpacing() {
        return spacing;
    }

     //测量子view大小
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // onMeasure has already set lp.width and lp.height to the item size, so
        // getChildMeasureSpec yields an EXACTLY spec of that size for each child.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

  //布局所有子元素
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i); //子元素
            // Children fill the grid row by row in index order: index 4 with 3 columns lands in
            // column 1, row 1, at left = paddingLeft + itemWidth + spacing.
            int column = i % columnCount;//列
            int row = i / columnCount;//行
            int left = (int)(getPaddingLeft() + column * (itemWidth + spacing));// 左侧位置
            int top = (int)(getPaddingTop() + row * (itemHeight + spacing));//顶部距离
            int right = left + itemWidth;//右侧位置
            int bottom = top + itemHeight;//底部位置
            child.layout(left, top, right, bottom);//放置子元素
        }
    }

    /**
     * 测量自身和子元素大小
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();//子元素个数
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);//自身宽度
        if (childCount == 1) {
            columnCount = 1;
            // A lone image takes a fixed fraction of the measured width on its longer side: 1000px
            // gives 771, and with ratio 0.7267442 the result is 771 high and 560 wide.
            int width = (int)(measuredWidth * 0.7714286f);
            if (itemAspectRatio < 1.0f) {
                // 3:4
                itemHeight = width;
                itemWidth = (int)(width * itemAspectRatio);
            } else {
                // 4:3
                itemWidth = width;
                itemHeight = (int)((float)width / itemAspectRatio);
            }
        } else {
            //2-4张图片分为2列,超过四张图分为3列
            columnCount = childCount <= 4 ? 2 : 3;
            // The item width is a third of the content width minus two gaps: 300px, no padding and
            // spacing 5 give (300 - 10) / 3 = 96, and height 96 at ratio 1.
            itemWidth = (int)((measuredWidth - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3);
            itemHeight = (int)((float)itemWidth / itemAspectRatio);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //设置子元素宽度和高度
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            //测量子元素
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // With an EXACTLY height the parent's spec is kept; otherwise the height is replaced by
        // the grid's computed total.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpec = heightMeasureSpec;
        //如果高度模式是AT_MOST 和 UNSPECIFIED 测量自身高度
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
            heightSpec = MeasureSpec.makeMeasureSpec(computeTotalHeight(itemHeight), MeasureSpec.EXACTLY);

        //如果宽度模式是AT_MOST 和 UNSPECIFIED 测量自身宽度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpec = widthMeasureSpec;
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)
            widthSpec = MeasureSpec.makeMeasureSpec(computeTotalWidth(itemWidth), MeasureSpec.EXACTLY);

        // Passing EXACTLY specs to the base class makes it record the computed sizes as the
        // measured dimensions.
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * 设置列数
     * @param columnCount
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        invalidate();
    }


    /**
     * 加载并显示图片
     * @param imageUrls
     */
    public void setImageUrls(final List<String> imageUrls) {
        removeAllViews();
        // Children are removed before this check, so a null or empty list leaves the layout with
        // no images.
        if (imageUrls == null || imageUrls.size() <= 0) return;

        if (imageUrls.size() == 1) {
            // A single image gets a fixed portrait ratio, and several images get square cells.
            // This overwrites any value from setItemAspectRatio.
            itemAspectRatio = 0.7267442f;
        } else {
            itemAspectRatio = 1.0f;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            ImageLoader.getInstance().loadImage(getContext(), imageView, imageUrls.get(i));
            addView(imageView);
            // Each listener captures its own index, so the callback receives the full URL list and
            // the index of the tapped image.
            final int position = i;
            imageView.setOnClickListener((v)->{
                if (onItemClickListener != null) onItemClickListener.onItemClick(imageUrls, position);
            });
        }
    }

    /**
     * 设置图片的宽高比
     * @param itemAspectRatio
     */
    public void setItemAspectRatio(float itemAspectRatio) {
        // Nothing here requests a new layout, so the ratio only takes effect at the next measure
        // pass.
        this.itemAspectRatio = itemAspectRatio;
    }

    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(List<String> itemData, int position);
    }

    /**
     * 设置图片之间的水平和垂直间距
     * @param spacing
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        // Item sizes and positions both depend on spacing, so both a measure pass and a redraw are
        // requested.
        requestLayout();
        invalidate();
    }
}
