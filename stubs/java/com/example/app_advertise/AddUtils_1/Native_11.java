/*
 * Stand-in for the ad service's native ad: the ad service is not rebuilt here. It shows no ad and
 * leaves both containers as they are.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Native_11 {
    public Native_11(int type, Activity activity, RelativeLayout container, RelativeLayout adLayout, int count, boolean large) {
    }
}
