/*
 * Lets the user type or choose a line of text, then opens ShayriEditActivity with it. Categories
 * are fetched from the server into a vertical list. The ShayriAdapter listener copies
 * Utils.selected_shayri into the edit box. The Done button writes the box back to
 * Utils.selected_shayri, finishes this screen and opens the editor, through the ad queue when
 * online.
 */
package com.example.shayrionphoto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.shayrionphoto.Adapter.CategoryAdapter;
import com.example.shayrionphoto.Adapter.ShayriAdapter;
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

public class EnterSayriActivity extends AppCompatActivity {

    RecyclerView rv_category, rv_shayri;

    CategoryAdapter categoryAdapter;
    ShayriAdapter shayriAdapter;
    ArrayList<CategoryModel> categoryModelArrayList;
    ArrayList<ShayriModel> shayriModelArrayList;
    CategoryModel categoryModel;
    ShayriModel shayriModel;
    ShayriAdapter.OnItemAdapterListener listener;
    EditText et_name;
    Button btn_done;
    ImageView ivBack;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_sayri);
        cd = new ConnectionDetector(EnterSayriActivity.this);

        // A flagged interstitial is shown once here, and adname is then reset to "b".
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }
        initView();

        bindBanner();

    }

    /**
     * Parses "category_array" entries with "id" and "category_name" into categoryModelArrayList,
     * then attaches a CategoryAdapter that also receives the item listener. A parse or read error
     * keeps the categories parsed so far and still shows them.
     */
    private void fetchCategory() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.fetchCategory().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("RESPONSECATEGORYY", call.request() + ":");
                if (response.isSuccessful()) {
                    try {
                        String data = response.body().string();
                        JSONObject object = new JSONObject(data);
                        Log.e("RESPONSECATEGORYY", object + ":");
                        JSONArray jsonArray = object.getJSONArray("category_array");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            String id = object1.getString("id");
                            String category_name = object1.getString("category_name");
                            categoryModel = new CategoryModel(id, category_name);
                            categoryModelArrayList.add(categoryModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    categoryAdapter = new CategoryAdapter(EnterSayriActivity.this, categoryModelArrayList, listener);

                    rv_category.setLayoutManager(new LinearLayoutManager(EnterSayriActivity.this));
                    rv_category.setHasFixedSize(true);
                    rv_category.setAdapter(categoryAdapter);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(EnterSayriActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initView() {

        rv_category = findViewById(R.id.rv_category);
        et_name = findViewById(R.id.et_name);
        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_done = findViewById(R.id.btn_done);

        // Assigned before fetchCategory runs, so the adapter built in the async callback gets a
        // non-null listener.
        listener = new ShayriAdapter.OnItemAdapterListener() {
            @Override
            public void onItemClick(int position) {
                et_name.setText(Utils.selected_shayri);
            }
        };

        // The list must exist before fetchCategory, because the response callback appends to it.
        categoryModelArrayList = new ArrayList<>();
        fetchCategory();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                // Only text of exactly one space is cleared, and equalsIgnoreCase(null) is always
                // false. Text such as two spaces is stored as typed.
                if (name.equalsIgnoreCase(" ") || name.equalsIgnoreCase(null)) {
                    name = "";
                }
                Utils.selected_shayri = name;
                // Finishing first removes this screen from the back stack, so back from
                // ShayriEditActivity does not return here.
                finish();
                // The shared interstitial counter takes this screen's value before AdShowQue reads
                // it.
                All_Banner_Data.ads_count_Inter = Click_advertise.enter_shayri_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, EnterSayriActivity.this, EnterSayriActivity.this, ShayriEditActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(EnterSayriActivity.this, ShayriEditActivity.class);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Puts this screen's banner count in the shared field and builds Banner_11 into
     * BannerContainer.
     */
    private void bindBanner() {
        RelativeLayout BannerContainer = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.enter_shayri_banner;
        new Banner_11(0, EnterSayriActivity.this, BannerContainer, All_Banner_Data.ads_count_BANNER);
    }
}
