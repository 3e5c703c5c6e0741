/*
 * Shows the files saved in the app's folder under the external storage root as a two-column grid.
 * onCreate sets up a full-screen window and a styled action bar, then initView prepares the grid
 * before LoadData fills it. When the folder is empty or missing, a "no data" text appears instead.
 */
package com.example.shayrionphoto.Activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shayrionphoto.Adapter.CreationAdapter;
import com.example.shayrionphoto.ModelClass.Creation;
import com.example.shayrionphoto.R;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {
    RecyclerView recycler;
    TextView txt_no_data;

    String type = "Cake art";
    ArrayList<Creation> arrayCreation = new ArrayList<>();
    CreationAdapter creationAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and the fullscreen flags are set before setContentView, which Android
        // requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.white)));
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.btn_main), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        // The title colour comes from an inline HTML font tag, not from a theme.
        actionBar.setTitle(Html.fromHtml("<font color='#3F51B5'>" + getResources().getString(R.string.my_creation) + "</font>"));
        initView();
        LoadData();
    }

    /**
     * Clears the list first, so calling it again rebuilds the grid from the folder's current
     * contents. Each file, in listFiles order, becomes one Creation entry.
     */
    public void LoadData() {
        try {
            arrayCreation.clear();
            File[] filepath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.folder) + File.separator).listFiles();
            // listFiles() returns null when the folder does not exist yet
            if (filepath != null) {
                for (int i = 0; i < filepath.length; i++) {
                    Creation data = new Creation();
                    data.setFile(filepath[i]);
                    arrayCreation.add(data);
                }
            }
            // The empty-state text is toggled before the adapter is set, so an empty folder still
            // gets an empty adapter.
            if (arrayCreation.size() == 0) {
                txt_no_data.setVisibility(View.VISIBLE);
            } else {
                txt_no_data.setVisibility(View.GONE);
            }
            creationAdapter = new CreationAdapter(arrayCreation, MyCreationActivity.this);
            recycler.setAdapter(creationAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Must run before LoadData, because LoadData uses recycler and txt_no_data.
     */
    private void initView() {
        recycler = findViewById(R.id.recycler);
        txt_no_data = findViewById(R.id.txt_no_data);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
    }
}
