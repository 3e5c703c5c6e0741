/*
 * Shows a list of images from Creation items, each loaded with Glide from whatever getFile
 * returns. Tapping an image stores that file, as text, in the shared Utils.img for other code to
 * read.
 */
package com.example.shayrionphoto.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.ModelClass.Creation;
import com.example.shayrionphoto.R;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.MyViewHolder> {
    ArrayList<Creation> list;
    Context context;

    public CreationAdapter(ArrayList<Creation> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.creation_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Glide handles the loading and decoding asynchronously and cancels any earlier load into
        // this reused view.
        Glide.with(context).load(list.get(position).getFile()).into(holder.img_creation);

        holder.img_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and String.valueOf gives "null"
                // when getFile returns null.
                Utils.img = String.valueOf(list.get(position).getFile());

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_creation;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_creation = itemView.findViewById(R.id.img_creation);
        }
    }
}
