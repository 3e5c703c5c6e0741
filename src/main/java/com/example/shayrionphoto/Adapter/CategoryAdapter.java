/*
 * Shows a list of category names in which each row holds its own nested list of shayri. A click on
 * a row stores that category's id in the shared Utils.category and toggles the nested list between
 * shown and gone. It then asks the server for that category's shayri through Retrofit. The
 * response's "shayri_array" is parsed into ShayriModel items and handed to a new ShayriAdapter on
 * the clicked row's nested RecyclerView. The listener given to the constructor is not called here;
 * it is passed on to each ShayriAdapter, so a tap on a shayri reaches the caller.
 */
package com.example.shayrionphoto.Adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.ModelClass.CategoryModel;
import com.example.shayrionphoto.ModelClass.ShayriModel;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.Rest.ApiClient;
import com.example.shayrionphoto.Rest.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryAdapter extends
        RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Forwarded unchanged to every ShayriAdapter built in fetchShayri.
     */
    ShayriAdapter.OnItemAdapterListener listener;
    ArrayList<CategoryModel> categoryModelArrayList;
    /**
     * Replaced by each successful response, so it refers to the adapter built most recently,
     * whichever row that was.
     */
    ShayriAdapter shayriAdapter;
    Context context;
    /**
     * Reassigned for each parsed element, so after a response it holds the last item of that
     * response.
     */
    ShayriModel shayriModel;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categoryModelArrayList, ShayriAdapter.OnItemAdapterListener listener) {
        this.context=context;
        this.categoryModelArrayList=categoryModelArrayList;
        this.listener=listener;
    }

    @NonNull
    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_category_list,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.MyViewHolder holder, int position) {
        // Html.fromHtml renders any markup in the name as styled text instead of showing the tags.
        holder.txt_category.setText(Html.fromHtml(categoryModelArrayList.get(position).getCategory_name()));
    }


    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_category;
        RecyclerView rv_shayri;
        /**
         * One counter per row: a click flips it between 0 (next click shows) and 1 (next click
         * hides).
         */
        int itemclicked=0;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_category=itemView.findViewById(R.id.txt_category);
            rv_shayri=itemView.findViewById(R.id.rv_shayri);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must run before fetchShayri, which reads Utils.category when it sends the
                    // request; the id comes from the row's position at click time.
                    Utils.category=categoryModelArrayList.get(getPosition()).getId();



                    if (itemclicked==0){
                        itemclicked++;
                        rv_shayri.setVisibility(View.VISIBLE);
                    }
                    else {
                        rv_shayri.setVisibility(View.GONE);
                        itemclicked=0;
                    }


                    // The request is sent on every click, including one that hides the list, so a
                    // hidden list still gets a fresh adapter when the answer arrives.
                    fetchShayri(MyViewHolder.this);



                }
            });
        }
    }

    private void fetchShayri(MyViewHolder myViewHolder) {
        // A fresh list per request, held by this request's callback alone, so an answer that
        // comes after a later click still fills its own row; the adapter built below keeps it.
        final ArrayList<ShayriModel> shayriModelArrayList = new ArrayList<>();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call runs asynchronously, and the category id is fixed when the call is built, so a
        // later click cannot change which category this request returns.
        apiInterface.fetchShayri(Utils.category).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("CALLLLLL",call.request()+":");
                // A non-2xx response is ignored: nothing is parsed and the row keeps whatever
                // adapter it had.
                if (response.isSuccessful()) {

                    try {
                        // string() reads the whole body in one go; it can be read only once.
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);
                        Log.e("JSONOBJECTTTT",jsonObject+":");
                        JSONArray jsonArray = jsonObject.getJSONArray("shayri_array");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // jsonObject is reused for each array element; the outer object is no
                            // longer needed once the array is taken.
                            jsonObject = jsonArray.getJSONObject(i);

                            // A missing key throws JSONException and stops the loop, but items
                            // already added stay; if the third element lacks "shayri_text", the
                            // first two are still shown.
                            String shayri_id = jsonObject.getString("shayri_id");
                            String shayri_text = jsonObject.getString("shayri_text");


                            shayriModel = new ShayriModel(shayri_id,shayri_text);
                            shayriModelArrayList.add(shayriModel);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("EXCEPTIOMMMMM",e.getMessage()+":");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("EXCEPTIOMMMMMIOOO",e.getMessage()+":");
                    }


                    // Reached after a parse error as well, so the row then shows a partial or
                    // empty list.
                    shayriAdapter = new ShayriAdapter(context, shayriModelArrayList, listener);

                    myViewHolder.rv_shayri.setLayoutManager(new LinearLayoutManager(context));
                    myViewHolder.rv_shayri.setHasFixedSize(true);
                    // With nested scrolling off, the inner list scrolls as part of the outer list
                    // rather than on its own.
                    myViewHolder.rv_shayri.setNestedScrollingEnabled(false);

                    myViewHolder.rv_shayri.setAdapter(shayriAdapter);

                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures only show a toast; the row's nested list is left
                // as it was.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
