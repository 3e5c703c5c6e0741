/*
 * Stand-in for the ad service's interstitials: the ad service is not rebuilt here. AdShowQue shows
 * no ad and opens the next screen at once, as the screens' offline branches do; the pending
 * interstitial shows nothing.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Intertial_44 {

    public static void AdShowQue(int type, Activity activity, Context context, Class<?> next, String extra, int count) {
        context.startActivity(new Intent(context, next));
    }

    public static class FbInterstitialAd {
        public static void show() {
        }
    }
}
