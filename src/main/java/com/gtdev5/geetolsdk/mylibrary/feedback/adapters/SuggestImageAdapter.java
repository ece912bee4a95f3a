/*
 * Edits a list of image URI strings for a feedback form. It shows one cell per image plus a
 * trailing add cell while fewer than maxCount are held. The host receives item taps by index and
 * add taps with the number of free slots. Deleting and replacing change the list in place.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.adapters;

import lib.image.loader.ImageLoader;
import com.bill.jn.nm.R;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestImageAdapter extends RecyclerView.Adapter<SuggestImageAdapter.ImageViewHolder> {

    private List<String> images;
    private Context context;
    private int maxCount;
    private OnImageActionListener listener;

    /**
     * A non-null list passed in is kept and changed in place, so the caller sees the edits. A null
     * list becomes a new empty list, so the other methods can index it without null checks.
     */
    public SuggestImageAdapter(Context context, int maxCount, List<String> images, OnImageActionListener listener) {
        this.maxCount = maxCount;
        this.images = images;
        this.context = context;
        this.listener = listener;
        if (images == null) {
            this.images = new ArrayList<String>();
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.gt_item_suggest_image, null);

        return new ImageViewHolder(view);
    }
    /**
     * Appends without checking maxCount. Once the list reaches or passes maxCount, getItemCount
     * drops the add cell.
     */
    public void addImages(List<String> imgs){
        if(imgs != null) {
            images.addAll(imgs);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<String> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        // the extra trailing cell is the "add image" button
        if(position >= images.size()){

            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.gt_suggest_add);
            // The argument is the slots still free. For example, maxCount 4 with 1 image passes 3.
            holder.imageView.setOnClickListener(view -> listener.onAddClick(maxCount - images.size()));
        }else{
            try {
                // Each entry is parsed as a Uri before loading.
                ImageLoader.with(context).load(Uri.parse(images.get(position))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            }catch (Exception e) {
                ImageLoader.with(context).load(Uri.parse(images.get(position))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            }
            holder.imageView.setOnClickListener(view -> listener.onItemClick(position));

            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(view -> {
                // The position captured at bind time is removed, then a full refresh rebinds every
                // cell so later cells get their shifted indices.
                images.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    public void replaceImage(String imageUrl, int position) {
        // Replaces only when the string passes UserUtils.isValidString and the index is below the
        // list size. Then only that cell is refreshed.
        if (UserUtils.isValidString(imageUrl)&&position < images.size()) {
            images.remove(position);
            images.add(position, imageUrl);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, maxCount 3 with 2 images gives 3 cells (2 images plus add), and 3 images
        // give 3 cells with no add cell.
        return  images.size() < maxCount ? images.size() + 1 : images.size();
    }

    public interface OnImageActionListener {
        void onItemClick(int index);
        void onAddClick(int availableCount);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_pic);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }
}
