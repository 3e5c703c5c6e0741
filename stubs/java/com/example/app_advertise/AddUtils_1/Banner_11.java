/*
 * Stand-in for the ad service's banner: the ad service is not rebuilt here. It shows no ad and
 * leaves the container as it is.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Banner_11 {
    public Banner_11(int type, Activity activity, RelativeLayout container, int count) {
    }
}
