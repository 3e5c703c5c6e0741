/*
 * Keeps public, mutable static integers named after screens and ad formats, with no logic of its
 * own; other code reads or reassigns them directly, so a change made anywhere is seen everywhere
 * in the process.
 */
package com.example.app_advertise.AddUtils_1;

public class Click_advertise {
     /**
      * The four fields without an initializer start at zero until something assigns them.
      */
     public static int banner_default;
     public static int native_default;
     public static int default_inter;
     public static int default_native;

     public static int dialog_native = 1;
     public static int native_banner1 = 2;


     public static int start_banner = 3;
      public static int start_inter1 = 3;
      public static int start_inter2 = 4;

    public static int share_banner = 1;
    public static int dashboard_banner = 5;

    public static int enter_shayri_banner = 1;
    public static int enter_shayri_inter = 2;

    public static int phonecontact_inter1 = 1;

    public static int phonecontact_inter2 = 2;

    public static int phonecontact_inter3 = 4;

    public static int editimage_banner = 3;
    public static int editimage_inter = 5;

    public static int splash_sc_ad_banner = 1;
    public static int splash_sc_ad_inter = 1;

    public static int splash_sc_ad_native = 2;

}
