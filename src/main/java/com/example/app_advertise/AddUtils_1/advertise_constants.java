package com.example.app_advertise.AddUtils_1;

public class advertise_constants {
    /**
     * The kind of interstitial that is loaded and waiting; empty while none is.
     */
    public static String adname = "";
    public static String Fb_Inter = "fb_inter";

    /**
     * Set when the splash has moved on to the next screen; the splash finishes when it resumes.
     */
    public static boolean is_activity_changed;
}
