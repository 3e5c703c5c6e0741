/*
 * Splash screen that shows a banner and a native ad, then moves to StartActivity when the skip
 * button or back is pressed. callHome goes through Intertial_44.AdShowQue when the device is
 * online and starts StartActivity directly when it is not, then sets the shared
 * advertise_constants.is_activity_changed flag. onResume checks and clears that flag, finishing
 * this screen when it was set, so the splash is not left in the back stack.
 */
package com.example.shayrionphoto.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.shayrionphoto.R;

public class Splash_sc_ad extends AppCompatActivity {


    Button btn_skip;
    RelativeLayout rl_ad, rl_b_ad;
    LinearLayout.LayoutParams ll;
    ConnectionDetector cd;

    private void bindBanner() {
        RelativeLayout rl_c_ad = findViewById(R.id.rl_b_ad);
        // The count from splash_sc_ad_banner is stored in the shared static field and passed to
        // Banner_11.
        All_Banner_Data.ads_count_BANNER = Click_advertise.splash_sc_ad_banner;
        new Banner_11(0,this, rl_c_ad, All_Banner_Data.ads_count_BANNER);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_sc_ad);
        // Locks the screen to portrait; the SourceLockedOrientationActivity suppression above is
        // for this call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        cd=new ConnectionDetector(this);
        bindBanner();

        rl_ad = findViewById(R.id.rl_ad);
        btn_skip = findViewById(R.id.btn_skip);
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHome();
            }
        });

        rl_b_ad=findViewById(R.id.rl_b_ad);
        // StartActivity writes the same splash_sc_ad_native value into this shared field for its
        // own native ad.
        All_Banner_Data.ads_count_native = Click_advertise.splash_sc_ad_native;

        new Native_11(0,this,rl_ad,rl_ad, All_Banner_Data.ads_count_native,true);

    }

    public void callHome() {

        All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;

        // When offline, resolveActivity is checked first, so startActivity never throws
        // ActivityNotFoundException for a missing target.
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(0,this,this, StartActivity.class,"", All_Banner_Data.ads_count_Inter);
        } else {
            Intent intent = new Intent(this, StartActivity.class);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }

        // Set on both paths, whether or not an activity was actually started.
        advertise_constants.is_activity_changed = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertise_constants.is_activity_changed) {
            finish();
            advertise_constants.is_activity_changed = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and callHome then still moves on to
        // StartActivity.
        super.onBackPressed();
        callHome();
    }
}
