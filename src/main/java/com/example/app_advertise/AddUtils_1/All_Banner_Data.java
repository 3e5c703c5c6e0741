package com.example.app_advertise.AddUtils_1;

/**
 * The counts a screen hands to the ad classes: each screen copies its value from Click_advertise
 * here just before it builds a banner, native or interstitial.
 */
public class All_Banner_Data {
    public static int ads_count_BANNER;
    public static int ads_count_Inter;
    public static int ads_count_native;
}
