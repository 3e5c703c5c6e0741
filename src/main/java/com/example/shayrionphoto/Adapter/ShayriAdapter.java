/*
 * Shows a list of shayri texts, converting each from HTML to plain text before display. A tap on a
 * row copies that row's displayed text into the shared Utils.selected_shayri and then tells the
 * OnItemAdapterListener which position was tapped. The text is stored before the callback runs, so
 * the listener can read Utils.selected_shayri straight away.
 */
package com.example.shayrionphoto.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.ModelClass.ShayriModel;
import com.example.shayrionphoto.R;

import java.util.ArrayList;

public class ShayriAdapter extends RecyclerView.Adapter<ShayriAdapter.MyViewHolder> {
    Context context;
    ArrayList<ShayriModel> shayriModelArrayList;
    OnItemAdapterListener listener;



    public ShayriAdapter(Context context, ArrayList<ShayriModel> shayriModelArrayList, OnItemAdapterListener listener) {
        this.context=context;
        this.shayriModelArrayList=shayriModelArrayList;
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_shayri_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // String.valueOf on the Spanned result keeps the text and drops any styling, so tags are
        // removed and bold or italic markup becomes plain text.
        String shayri = String.valueOf(Html.fromHtml(shayriModelArrayList.get(position).getShayri_text()));
        holder.txt_shayri.setText(shayri);
    }

    @Override
    public int getItemCount() {
        return shayriModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_shayri;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_shayri=itemView.findViewById(R.id.txt_shayri);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text comes from the view, not the model, so the stored value is the
                    // converted plain text.
                    Utils.selected_shayri=txt_shayri.getText().toString();

                    // Called after the text is stored, so the listener sees the new selection.
                    listener.onItemClick(getPosition());
                }
            });
        }
    }
    /**
     * Implemented by the screen that hosts the list and passed in through CategoryAdapter; it
     * receives the tapped row's position.
     */
    public interface OnItemAdapterListener {
       void onItemClick(int pos);
    }
}
