/*
 * Shows a photo picker list whose first cell is always a camera tile and whose other cells are
 * thumbnails of PhotoModel items. Each thumbnail is loaded through the Glide RequestManager passed
 * in, from Utils.image_path followed by the image name. Taps on thumbnails go to
 * OnPhotoAdapterListener and taps on the camera tile go to OnCameraAdapterListener, each with the
 * adapter position. The caller's list must keep an entry at index 0 for the camera cell; that
 * entry is never read, and every later entry must be a PhotoModel.
 */
package com.example.shayrionphoto.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.ModelClass.PhotoModel;
import com.example.shayrionphoto.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class PhotoAdapter extends
        RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {

    static final int View_type_camera = 0;
    static final int View_type_normal = 1;
    /**
     * Typed as Object because index 0 only reserves the camera cell; any non-PhotoModel entry at
     * index 1 or later makes the cast in onBindViewHolder throw ClassCastException.
     */
    ArrayList<Object> photoModelArrayList;
    OnPhotoAdapterListener listener;
    OnCameraAdapterListener cameraAdapterListener;
    Context context;
    RequestManager requestManager;

    public PhotoAdapter(RequestManager requestManager,Context context, ArrayList<Object> photoModelArrayList, OnPhotoAdapterListener listener, OnCameraAdapterListener cameraAdapterListener) {
        this.requestManager=requestManager;
        this.context = context;
        this.photoModelArrayList = photoModelArrayList;
        this.listener = listener;
        this.cameraAdapterListener = cameraAdapterListener;
    }

    public interface OnPhotoAdapterListener {
        void onItemPhotoClick(int pos);
    }

    public interface OnCameraAdapterListener {
        void onItemPhotoCameraClick(int pos);
    }

    @NonNull
    @Override
    public PhotoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == View_type_normal) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_pic_list, parent, false);
            return new MyViewHolder(v);
        } else if (viewType == View_type_camera) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.plus_icon_layout, parent, false);
            return new CameraViewHolder(v);
        }

        // getItemViewType only returns the two handled types, so this line is not reached through
        // it.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAdapter.MyViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case View_type_normal:
                PhotoModel photoModel = (PhotoModel) photoModelArrayList.get(position);

                // For example, an image_path of "P/" and an image name of "a.jpg" give "P/a.jpg".
                String IMAGE_URL = Utils.image_path + photoModel.getImage_name();

                requestManager
                        .load(IMAGE_URL)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.pro_all_photo.setVisibility(View.GONE);
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.pro_all_photo.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imgThumb);

                break;

            case View_type_camera:
                // The camera tile has no data to bind; its click handling is set in its holder.
                break;
        }

    }

    @Override
    public int getItemCount() {
        return photoModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the camera; with 5 entries there is 1 camera tile and 4 photos.
        return position == 0 ? View_type_camera : View_type_normal;
    }

    /**
     * Extends MyViewHolder so onCreateViewHolder can return it; the super constructor first
     * installs the photo click listener, which the setOnClickListener below replaces.
     */
    private class CameraViewHolder extends PhotoAdapter.MyViewHolder {
        LinearLayout ll_camera;

        public CameraViewHolder(View itemView) {
            super(itemView);

            ll_camera = itemView.findViewById(R.id.ll_camera);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects the holder's
                    // current place in the list.
                    cameraAdapterListener.onItemPhotoCameraClick(getPosition());
                }
            });
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imgThumb;
        ProgressBar pro_all_photo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgThumb = itemView.findViewById(R.id.imgThumb);
            pro_all_photo = itemView.findViewById(R.id.pro_all_photo);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position at click time; index 0 is the camera cell, so photo
                    // positions start at 1.
                    listener.onItemPhotoClick(getPosition());
                }
            });
        }
    }
}
