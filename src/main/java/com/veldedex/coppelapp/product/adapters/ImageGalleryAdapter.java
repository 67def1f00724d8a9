/*
 * Shows a row of product image thumbnails, loaded by URL with Glide, and highlights one chosen
 * thumbnail. Selection lives in a parallel list of "true"/"false" strings that seleccionar
 * rebuilds and binding reads. Taps on a thumbnail are passed, with their adapter position, to a
 * single listener set from outside.
 */
package com.veldedex.coppelapp.product.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldedex.coppelapp.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {
    private List<String> imageList;
    private Context mContext;
    /**
     * Holds one entry per image once seleccionar has run; it starts empty, so until then every
     * thumbnail is drawn with the plain border.
     */
    List<String> isSelectedList = new ArrayList<>();
    /**
     * Each adapter keeps its own listener. A setImageListener call replaces it for this adapter only.
     */
    private ImageListener imageListener;

    public ImageGalleryAdapter (Context context, List<String> images) {
        this.mContext = context;
        this.imageList = images;
    }

    @Override
    public int getItemCount() {

        return imageList == null ? 0 : imageList.size();
    }

    /**
     * Ignores -1, a missing list and positions past the end, leaving the current highlight
     * unchanged; otherwise it rebuilds the flags to the current image count, so an image list that
     * has grown since the last call is covered.
     */
    public void seleccionar (int position) {
        if (position != -1 && imageList != null && imageList.size() > position) {
            isSelectedList.clear();
            for (int i = 0; i < imageList.size(); i++) {
                isSelectedList.add("false");
            }
            isSelectedList.set(position, "true");

            notifyDataSetChanged();
        }
    }

    public void setImageListener (ImageListener listener) {
        imageListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (imageList.get(i) != null) {
            Glide.with(mContext.getApplicationContext())
                    .load(imageList.get(i))
                    .into(viewHolder.productThumbnail);
        } else {
            // A null URL clears the view, so a recycled holder doesn't keep showing the image it
            // had for another position.
            Glide.with(mContext.getApplicationContext()).clear(viewHolder.productThumbnail);
        }

        // Positions beyond the flags list, such as images added after the last seleccionar call,
        // fall back to the plain border.
        if (isSelectedList != null && isSelectedList.size() > i) {
            if (isSelectedList.get(i).equals("true")) {
                viewHolder.imageLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.product_item_selected));
            } else {
                viewHolder.imageLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cart_image_border));
            }
        } else {
            viewHolder.imageLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cart_image_border));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_gallery_adapter_layout,viewGroup,false);
        return new ViewHolder(view, imageList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView productThumbnail;
        LinearLayout imageLayout;
        List<String> imageList;

        public ViewHolder(@NonNull View itemView, List<String> images) {
            super (itemView);
            itemView.setOnClickListener(this);
            productThumbnail = itemView.findViewById(R.id.productThumbnail);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            imageList = images;
        }

        @Override
        public void onClick(View view) {
            // The position comes from the holder at tap time, not from binding, so it follows the
            // item as the list shifts.
            imageListener.onImagePressed(getAdapterPosition(),view);
        }
    }


    public interface ImageListener{
        void onImagePressed(int position, View view);
    }
}
