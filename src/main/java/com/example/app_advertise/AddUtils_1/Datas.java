package com.example.app_advertise.AddUtils_1;

/**
 * How the exit dialog was closed: confirmed with Yes, or left with Back. The screen that opened
 * it reads and clears these in onResume.
 */
public class Datas {
    public static boolean is_from_dialog_back;
    public static boolean is_from_back;
}
