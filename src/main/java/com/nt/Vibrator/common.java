/*
 * Static state shared by the adapter and the vibration code: the selected pattern, amplitude and
 * loop switch.
 */
package com.nt.Vibrator;

public class common {
    public static int freqchekced=1,selectedPosition=-1;
    static String buttonstatus="notworking";
    public static patternModel commonItemSelected;
    public static int amplitude=80;
    static boolean switchstatus=false;
    public static boolean isLockActivity = false;
}
