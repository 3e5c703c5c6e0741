/*
 * Shows a list of sample text rows, each drawn in a typeface loaded from the app's assets. The
 * asset path comes from ColorModel.getFontname. A tap passes the row's position to the
 * AdapterCallback given at construction, and the caller decides what to do with it.
 */
package com.example.shayrionphoto.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.ModelClass.ColorModel;
import com.example.shayrionphoto.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.SingleItemRowHolder> {


    private ArrayList<ColorModel> itemsList;
    private Activity mContext;
    /**
     * Set on every bind to the item bound most recently; that is the last row laid out, not
     * necessarily the one tapped.
     */
    ColorModel lastBoundItem;
    AdapterCallback callback;


    public FontAdapter(Activity context, ArrayList<ColorModel> itemsList,AdapterCallback callback) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new SingleItemRowHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.font_list, null));
    }


    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        try {

            lastBoundItem = itemsList.get(position);






            // Typeface.createFromAsset throws when the asset path cannot be loaded; the exception
            // is caught below, and the click listener that follows is then not set for this bind.
            holder.tvFont.setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), itemsList.get(position).getFontname()));
            holder.tvFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Reports the position captured at bind time.
                    callback.onItemClicked(position);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tvFont;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvFont = view.findViewById(R.id.tvFont);

        }

    }

    /**
     * Receives the tapped row's position; its one method is called from the row's click handler.
     */
    public interface AdapterCallback {
        public void onItemClicked(int position);

    }
}
