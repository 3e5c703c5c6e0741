/*
 * Shows the home grid of downloadable photos and sends the user to EnterSayriActivity once an
 * image is picked. onCreate wires the banner, the grid and two adapter listeners, then getImage
 * fills the grid from the server asynchronously. A tap on a photo stores its server path in
 * Utils.selectedimage. A tap on the camera tile opens a picker dialog whose camera or gallery
 * choice returns through onActivityResult, which also fills Utils.selectedimage. Every path then
 * meets in startMyActivity.
 */
package com.example.shayrionphoto.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;
import com.example.shayrionphoto.Adapter.PhotoAdapter;
import com.example.shayrionphoto.Constant.Utils;
import com.example.shayrionphoto.ModelClass.PhotoModel;
import com.example.shayrionphoto.R;
import com.example.shayrionphoto.Rest.ApiClient;
import com.example.shayrionphoto.Rest.ApiInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the photo list, the listeners and the picker dialog across callbacks, because
 * onActivityResult must dismiss the same dialog that showPictureDialog created.
 */
public class DashboardActivity extends BaseActivity {

    RecyclerView rv_dashboard;
    /**
     * Mixed list: one plain View at index 0 for the camera tile, then one PhotoModel per server
     * photo, so adapter positions index this list directly.
     */
    ArrayList<Object> photoModelArrayList;
    PhotoModel photoModel;
    PhotoAdapter photoAdapter;
    PhotoAdapter.OnPhotoAdapterListener listener;
    PhotoAdapter.OnCameraAdapterListener cameraAdapterListener;
    String selected_Photo;

    /**
     * Request codes that tell onActivityResult which picker is returning.
     */
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/demonuts";
    Dialog dialog;
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base activity's frame_nav container instead of replacing
        // the whole content view.
        getLayoutInflater().inflate(R.layout.activity_dashboard, frame_nav);
        photoModelArrayList = new ArrayList<>();
        cd = new ConnectionDetector(DashboardActivity.this);

        // A pending interstitial flagged in advertise_constants.adname is shown once, and adname
        // is then reset to "b".
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        bindBanner();

        initView();

        // Listeners are created before getImage because the response callback hands them to the
        // adapter.
        listener = new PhotoAdapter.OnPhotoAdapterListener() {
            @Override
            public void onItemPhotoClick(int position) {
                // Builds the full image address by joining the shared base path with this photo's
                // file name and leaves it in Utils for the next screen.
                Utils.selectedimage=Utils.image_path+((PhotoModel) photoModelArrayList.get(position)).getImage_name();
                startMyActivity();
            }
        };

        cameraAdapterListener = new PhotoAdapter.OnCameraAdapterListener() {
            @Override
            public void onItemPhotoCameraClick(int position) {
                showPictureDialog();
            }
        };

        getImage();
    }

    private void initView() {
        rv_dashboard = findViewById(R.id.rv_dashboard);
        rv_dashboard.setLayoutManager(new GridLayoutManager(this, 2));
        rv_dashboard.setHasFixedSize(true);
    }

    /**
     * Fetches the photo list with Retrofit; the callback builds the list, prepends the camera tile
     * and only then attaches the adapter, so the grid stays empty until a successful response
     * arrives.
     */
    private void getImage() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.fetchPhoto().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Reads the whole body as one string; an IOException here skips parsing
                        // but still reaches the adapter setup below.
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray jsonArray = jsonObject.getJSONArray("photo_array");
                        // Each element needs "pic_id" and "image_name"; a missing key throws
                        // JSONException and ends the loop, and the photos parsed before it are
                        // kept.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String pic_id = object.getString("pic_id");
                            String image_name = object.getString("image_name");

                            photoModel = new PhotoModel(pic_id, image_name);

                            photoModelArrayList.add(photoModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("PHTOTMODELLL", e.getMessage() + ":");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("PHTOTMODELLLIOEXCEPTION", e.getMessage() + ":");
                    }

                    Log.e("PHTOTMODELLLIOEXCEPTION", photoModelArrayList.size() + ":");

                    // The first grid cell holds the camera tile
                    for (int i = 0; i <= photoModelArrayList.size(); i += 5) {
                        if (i == 0) {
                            View view = new View(DashboardActivity.this);
                            photoModelArrayList.add(i, view);
                        }
                    }

                    photoAdapter = new PhotoAdapter(Glide.with(DashboardActivity.this), DashboardActivity.this, photoModelArrayList, listener,cameraAdapterListener);
                    photoAdapter.notifyDataSetChanged();
                    rv_dashboard.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 2));
                    rv_dashboard.setHasFixedSize(true);
                    rv_dashboard.setAdapter(photoAdapter);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows the error text; the grid is left without an
                // adapter.
                Toast.makeText(DashboardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result returns before any dialog or Utils change.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks the media provider for the file path behind the picked content URI.
                Cursor cursor = getContentResolver().query(contentURI, filePathColumn, null, null, null);

                String imagepath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagepath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    cursor.close();
                }
                // Relies on showPictureDialog having created dialog before either picker was
                // launched.
                dialog.dismiss();
                // With no cursor, no row or no path (a cloud-backed image), the content URI itself
                // is the selected image.
                Utils.selectedimage = imagepath != null ? imagepath : contentURI.toString();
                startMyActivity();
            }

        } else if (requestCode == CAMERA) {
            // The camera result carries only a small Bitmap in the "data" extra; the JPEG saved
            // from it becomes the selected image.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            // The thumbnail is written to DCIM as a JPEG so that the next screen gets a file path
            // rather than a Bitmap.
            String path = saveImage(thumbnail);
            Utils.selectedimage = path;
            dialog.dismiss();

            startMyActivity();
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch; the camera and gallery buttons
     * leave it open, and it is closed by onActivityResult or by the cancel button.
     */
    private void showPictureDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_pickimage);
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.set_action));
        LinearLayout ll_camera = dialog.findViewById(R.id.ll_camera);
        LinearLayout ll_gallery = dialog.findViewById(R.id.ll_gallery);
        LinearLayout ll_cancle = dialog.findViewById(R.id.ll_cancle);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoFromCamera();
            }
        });
        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoFromGallery();
            }
        });
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    public void choosePhotoFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * With a connection, EnterSayriActivity.class and the interstitial count go to
     * Intertial_44.AdShowQue; offline, the activity is started directly, guarded by
     * resolveActivity.
     */
    void startMyActivity() {
        AppRater.goes();
        // The shared interstitial counter is set from this screen's Click_advertise value before
        // the ad queue reads it.
        All_Banner_Data.ads_count_Inter = Click_advertise.start_inter1;
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(0, DashboardActivity.this, DashboardActivity.this, EnterSayriActivity.class, "", All_Banner_Data.ads_count_Inter);
        } else {
            Intent intent = new Intent(this, EnterSayriActivity.class);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Compresses to JPEG at quality 90 in memory, creates the public DCIM directory if needed, and
     * writes to a file named by the current millisecond time, such as 1234567890123.jpg. It
     * returns the absolute path, or "" if creating or writing the file throws IOException.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File dcimDirectory = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        if (!dcimDirectory.exists()) {
            dcimDirectory.mkdirs();
        }

        try {
            File f = new File(dcimDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
                // Asks the media scanner to index the new file as image/jpeg so gallery apps can
                // list it.
                MediaScannerConnection.scanFile(this,
                        new String[]{f.getPath()},
                        new String[]{"image/jpeg"}, null);
            }

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    /**
     * Sets the shared banner counter for this screen, then builds Banner_11 into the layout's
     * BannerContainer without keeping a reference to it.
     */
    private void bindBanner() {
        RelativeLayout BannerContainer = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.dashboard_banner;
        new Banner_11(0, this, BannerContainer, All_Banner_Data.ads_count_BANNER);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Calls AppRater.app_launched on every resume, passing the app icon and name.
        AppRater.app_launched(DashboardActivity.this,getResources().getDrawable(R.drawable.icon),getResources().getString(R.string.app_name));
    }
}
