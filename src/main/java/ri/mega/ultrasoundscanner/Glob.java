/*
 * Holds app-wide static settings read from other classes: ad unit and placement IDs, the app's
 * package and display name, a store web address kept in package_name, and a shared int position.
 */
package ri.mega.ultrasoundscanner;

public class Glob {
    public static String Interstitial = "ca-app-pub-0000000000000000/0000000000";// Ad_unit_Interstitial	
    public static String P_Name = "ri.mega.ultrasoundscanner";
    public static String app_name = "UltraSound Scanner Prank";
    public static String package_name = "https://play.google.com/store/apps/details?id=ri.mega.ultrasoundscanner";
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID"; //Ad_unit_Native
    protected static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";//Ad_unit_Interstitial
    public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static int position = 0;
}
