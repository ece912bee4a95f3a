/*
 * Displays a list of image paths in a RecyclerView, with one extra "add" cell at the end while
 * fewer than maxCount images are held. getItemCount adds that extra position, and onBindViewHolder
 * treats any position at or past images.size() as the add cell. Real cells load their image and
 * get a delete button that removes the entry and redraws the whole list. Callers receive clicks
 * through ImageActionListener, append with addImages, swap one entry with replaceImage, and read
 * the same live list through getImages.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.fensazo.wangcai.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageChooseAdapter2 extends RecyclerView.Adapter<ImageChooseAdapter2.ImageViewHolder> {

    private int maxCount;
    private List<String> images;
    private Context context;
    private ImageActionListener listener;

    public ImageChooseAdapter2(Context context, int maxCount, List<String> images, ImageActionListener listener) {
        this.maxCount = maxCount;
        this.images = images;
        this.context = context;
        this.listener = listener;
        // A null list is replaced with an empty ArrayList so later size and add calls work. A
        // non-null list is kept as given and edited in place, so the caller shares it.
        if (images == null) {
            this.images = new ArrayList<>();
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.su_item_image_choose_layout,null);
        return new ImageViewHolder(view);
    }

    public void addImages(List<String> images){
        if (images != null){
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    public List<String> getImages(){
        return images;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Example: maxCount 9 with 3 images gives 4 items. Position 3 is the add cell, and its
        // click passes 9 - 3 = 6 as the number of images still allowed.
        if (position >= images.size()){
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.mipmap.su_tianjia);
            holder.imageView.setOnClickListener(view -> listener.onAddClick(maxCount - images.size()));
        }else {
            ImageLoader.loadUrl(context,images.get(position), R.mipmap.zx_head_portrait,holder.imageView);
            holder.imageView.setOnClickListener(view -> listener.onItemClick(position));

            holder.deleteView.setVisibility(View.VISIBLE);
            // Delete removes the entry at the position captured when this cell was bound, then
            // refreshes every cell.
            holder.deleteView.setOnClickListener(view -> {
                images.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    public void replaceImage(String image,int position){
        // The image is ignored unless UserUtils.isValidString accepts it and the position is below
        // images.size(). The add cell's position equals the size, so it is never replaced.
        if (UserUtils.isValidString(image) && position < images.size()){
            images.remove(position);
            images.add(position,image);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // Once the list reaches maxCount the add cell is dropped. For example, 9 images with
        // maxCount 9 gives 9 items.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView,deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * onAddClick receives the remaining capacity, maxCount minus the current image count.
     */
    public interface ImageActionListener{
        void onItemClick(int position);
        void onAddClick(int count);
    }
}
