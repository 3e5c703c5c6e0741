/*
 * Holds shared static strings for ad-service addresses and checks whether text is a well-formed
 * URL; derived addresses are joined once at class load, and urlValidator tests input against a
 * pattern compiled once.
 */
package com.example.app_advertise.Intertial.constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    public static String main0 = "h";
    public static String main1 = "p";
    public static String main2 = "t";
    public static String main3 = "/";
    public static String main4 = "a";
    public static String main5 = ":";
    public static String main6 = "i";
    public static String main7 = ".";
    public static String main8 = "e";
    public static String main9 = "r";
    public static String main10 = "o";
    public static String main11 = "d";
    public static String main12 = "l";
    public static String main14 = "y";
    public static String main17 = "m";
    public static String main18 = "b";
    public static String main21 = "n";
    public static String main22 = "s";
    public static String main24 = "?";
    public static String main25 = "k";
    public static String main28 = "=";
    public static String main29 = "S";
    public static String main30 = "(";
    public static String main277 = ")";
    public static String main333 = "&";
    public static String main335 = "_";
    public static String main555 = "YOUR_APP_ID";

    public static String main156 = "c";
    public static String main300 = "9";

    public static String host = "ads.sample.example";

    public static String base_url = "https://ads.sample.example/best/";

    /**
     * Written out in full rather than built from base_url, so changing base_url leaves this
     * address as it is.
     */
    public static String main_api_adver = "https://ads.sample.example/best/contactdata.php?key=YOUR_API_KEY&app_id=YOUR_APP_ID";


    /**
     * Joined when the class initializes, from base_url's value at that moment; reassigning
     * base_url later leaves these two unchanged.
     */
    public static String app_logo_url = base_url + "AppLogo/";
    public static String app_banner_url = base_url + "AppBanner/";



    public static boolean urlValidator(String text) {
        if (text == null) {
            return false;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        return matcher.matches();
    }

    /**
     * A percent escape needs exactly two hex digits, and other characters must come from the
     * listed set, so spaces fail; only one blank (space or tab) may follow a closing punctuation
     * mark at the end.
     */
    private static final String URL_REGEX =
            "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:|api))(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)([).!';/?:,]\\p{Blank})?$";
    /**
     * Compiled once and shared; each call makes its own Matcher because a Matcher keeps per-match
     * state.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

}
