/*
 * Holds one app-wide static flag, isPurchaseDialogAsk, which starts false.
 */
package com.nt.Vibrator;

public class splashScreen {
    public static boolean isPurchaseDialogAsk = false;
}
