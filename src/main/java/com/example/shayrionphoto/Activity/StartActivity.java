/*
 * Home screen with two entries: ll_start opens DashboardActivity and ll_creation opens
 * MyCreationActivity. Each entry goes through Intertial_44.AdShowQue when online and a plain
 * intent when offline, and each uses its own interstitial count. Back opens DialogActivity instead
 * of closing the screen. When that dialog flow sets Datas.is_from_dialog_back or
 * Datas.is_from_back, onResume clears the flag, calls AppRater.dismiss and finishes this activity.
 */
package com.example.shayrionphoto.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;
import com.example.shayrionphoto.R;

public class StartActivity extends AppCompatActivity {

    LinearLayout ll_start,ll_creation;
    RelativeLayout rl_ad,rl_b_ad;
    ConnectionDetector cd;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        cd=new ConnectionDetector(this);

        // Same pending-interstitial check as on the share screen; adname becomes "b" once the ad
        // is shown.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        bindBanner();

        initView();

        rl_ad=findViewById(R.id.rl_ad);
        // Native ad
        All_Banner_Data.ads_count_native = Click_advertise.splash_sc_ad_native;

        new Native_11(0,this,rl_ad,rl_ad, All_Banner_Data.ads_count_native,true);

    }

    private void initView() {

        ll_start=findViewById(R.id.ll_start);
        ll_creation=findViewById(R.id.ll_creation);

        ll_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared interstitial count is overwritten just before each navigation, so
                // each button passes its own value (start_inter1 or start_inter2).
                All_Banner_Data.ads_count_Inter = Click_advertise.start_inter1;

                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0,StartActivity.this,StartActivity.this, DashboardActivity.class,"", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(StartActivity.this, DashboardActivity.class);
                    // The offline path checks resolveActivity so a missing activity is skipped
                    // silently rather than throwing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        ll_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                All_Banner_Data.ads_count_Inter = Click_advertise.start_inter2;

                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0,StartActivity.this,StartActivity.this, MyCreationActivity.class,"", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(StartActivity.this, MyCreationActivity.class);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

            }
        });

    }

    private void bindBanner() {
        RelativeLayout rl_c_ad = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.start_banner;
        new Banner_11(0,this, rl_c_ad, All_Banner_Data.ads_count_BANNER);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close this screen; it closes only after onResume
        // sees one of the Datas flags.
        Intent intent = new Intent(this, DialogActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each flag is cleared before finish so that it cannot close another screen that checks it
        // later.
        if (Datas.is_from_dialog_back) {
            Datas.is_from_dialog_back = false;
            AppRater.dismiss();
            finish();
        }

        if (Datas.is_from_back) {
            Datas.is_from_back = false;
            AppRater.dismiss();
            finish();
        }
    }
}
