/*
 * Shows product image thumbnails, loaded by URL with Glide, with one thumbnail highlighted and
 * taps passed to an outside listener. Each item's frame is hidden during binding and shown only
 * once Glide reports its image is ready, so rows whose image fails or has no URL stay hidden.
 * Selection is kept as a list of "true"/"false" strings that seleccionar rebuilds for the current
 * image count and binding reads for each position.
 */
package com.veldedex.coppelapp.product.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.veldedex.coppelapp.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter2 extends RecyclerView.Adapter<ImageGalleryAdapter2.ViewHolder> {
    private List<String> imageList;
    private Context mContext;
    /**
     * Empty until seleccionar runs; while it is empty or shorter than the image list, the missing
     * positions get the plain border.
     */
    List<String> isSelectedList = new ArrayList<>();
    /**
     * Each adapter keeps its own listener. A setImageListener call replaces it for this adapter only.
     */
    private ImageListener imageListener;

    public ImageGalleryAdapter2 (Context context, List<String> images) {
        this.mContext = context;
        this.imageList = images;
    }

    @Override
    public int getItemCount() {

        return imageList == null ? 0 : imageList.size();
    }

    /**
     * Does nothing for -1, a null list or a position past the end; otherwise it marks only that
     * position "true" and redraws every row so the old highlight goes away.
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
        // Hidden first because the holder may be recycled from a row whose frame was visible; only
        // the ready callback below shows it again.
        viewHolder.imageLayout.setVisibility(View.GONE);
        if (imageList.get(i) != null) {
            Glide.with(mContext.getApplicationContext())
                    .load(imageList.get(i))
                    .listener(new RequestListener<Drawable> (){

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Runs when the image has loaded and makes the captured holder's frame
                            // visible; returning false lets Glide still place the image into the
                            // thumbnail.
                            viewHolder.imageLayout.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load leaves the frame hidden, and returning false keeps
                            // Glide's own failure handling.
                            return false;
                        }
                    })
                    .into(viewHolder.productThumbnail);
        }

        if (isSelectedList != null && isSelectedList.size() > i) {
            // A null flag is treated like "false" and gets the plain border.
            if(isSelectedList.get(i) != null){
                if (isSelectedList.get(i).equals("true")) {
                    viewHolder.imageLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.product_item_selected));
                }else {
                    viewHolder.imageLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cart_image_border));
                }
            }else{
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
            // Any exception from the call, including the one raised when no listener has been set,
            // is printed and dropped, so the tap is ignored instead of propagating.
            try {
                imageListener.onImagePressed(getAdapterPosition(), view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public interface ImageListener{
        void onImagePressed(int position, View view);
    }
}
