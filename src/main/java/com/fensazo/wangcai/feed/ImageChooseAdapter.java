/*
 * Backs a RecyclerView of chosen image paths, plus an add tile at the end while there is still
 * room. getItemCount adds one extra slot while fewer than maxCount images are held.
 * onBindViewHolder treats any position past the list as that tile, and a tap on it reports the
 * remaining quota to the listener. Real images load through the app's GlideRequest wrapper,
 * forward taps by position and show a delete button that edits the list in place. The images list
 * is handed out by getImages, so edits from either side appear after the next notify call.
 */
package com.fensazo.wangcai.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.util.CommonUtils;
import com.fensazo.wangcai.utils.GlideRequest;
import com.fensazo.wangcai.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择 Adapter
 */
public class ImageChooseAdapter extends RecyclerView.Adapter<ImageChooseAdapter.ImageViewHolder> {

    /**
     * 图片集合
     */
    private List<String> images;
    private Context context;

    /**
     * 最大数量
     */
    private int maxCount;
    private ImageChooseListener listener;

    /**
     * A null list is replaced with a new empty ArrayList, so the other methods can use images
     * without null checks. A non-null list is kept and mutated directly.
     */
    public ImageChooseAdapter(Context context, int maxCount, List<String> images, ImageChooseListener listener) {
        this.maxCount = maxCount;
        this.images = images;
        this.context = context;
        this.listener = listener;
        if (images == null) {
            this.images = new ArrayList<>();
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.su_item_image_choose_layout, null);
        return new ImageViewHolder(view);
    }

    /**
     * New paths go after the existing ones and the whole list is rebound. A null argument changes
     * nothing and triggers no refresh.
     */
    public void addImages(List<String> images) {
        if (images != null) {
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        /**
         * 如果是最后一个 就是添加按钮
         */
        if (position >= images.size()) {
            holder.deleteButton.setVisibility(View.GONE);
            lib.image.loader.ImageLoader.with(context)
                    .load(R.drawable.su_tianjia_new)
                    .into(holder.image);
            //添加事件的回调
            holder.image.setOnClickListener(v -> {
                // Passes the number of free slots, computed at tap time; for example, maxCount 9
                // with 4 images gives 5.
                listener.onAddClick(maxCount - images.size());
            });
        } else {
            //自己定义的图片加载库方法
            GlideRequest<Drawable> request = ImageLoader.withContext(context).load(images.get(position));
            request.centerCrop();
            request.into(holder.image);
            holder.image.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                // Removes the entry at the bound position and rebinds every row, which also brings
                // back the add tile once the count drops below maxCount.
                images.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * 替换指定位置的图片
     */
    public void replaceImage(String img, int pos) {
        // Only a non-empty path with pos below the current size is accepted. Removing and then
        // adding at the same index keeps the list length, so only that one row is rebound.
        if (CommonUtils.isNotEmpty(img) && pos < images.size()) {
            images.remove(pos);
            images.add(pos, img);
            notifyItemChanged(pos);
        }
    }

    @Override
    public int getItemCount() {
        // Example: maxCount 9 with 3 images gives 4 rows, the last being the add tile; with 9
        // images it gives 9 and the tile is gone.
        return (images.size() < maxCount) ? images.size() + 1 : images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.iv);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * 点击Item事件
     */
    public interface ImageChooseListener {
        /**
         * 点击Item的添加按钮事件
         */
        void onAddClick(int canChooseCount);

        /**
         * 点击图片事件
         */
        void onItemClick(int position);
    }

}
