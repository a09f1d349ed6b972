package com.nt.Vibrator.Advertisement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.nt.Vibrator.loader.loader;
import com.nt.Vibrator.payment;
import com.nt.Vibrator.splashScreen;

public class Advertise {

    static boolean isTestModeOn = false;
    static IronSourceBannerLayout ironSourceBannerLayout;

    private static final String TAG = "Advertise";
    public static loader loader;
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;

    public static int AdvertisementCounter = 0;
    public static int ConnectDeviceCounter = 0;
    static boolean isAlertShownAlready = false;
    static String Advertisement_key = "YOUR_IRONSOURCE_APP_KEY";

    public static void Banner_Advertisement(Activity activity, LinearLayout adLayout) {
        ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adLayout.addView(ironSourceBannerLayout);

        if (ironSourceBannerLayout != null) {
            ironSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.d(TAG, "onBannerAdLoaded: Banner Loaded");
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    Log.d(TAG, "onBannerAdLoadFailed: " + ironSourceError);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adLayout.removeAllViews();
                        }
                    });
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked: Banner Clicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented: Banner presented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed: Banner Dismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication: Banner AdLeftApp");
                }
            });
        }
        //Just Put the check for devices whether they have purchased app or not.....

        if (!isTestModeOn) {
            if (!isPurchased(activity)) {
                IronSource.init(activity, Advertisement_key, IronSource.AD_UNIT.BANNER);
                IronSource.loadBanner(ironSourceBannerLayout);
            }
        }
    }

    public static void Interstitial_Advertisement(Activity activity) {

        InterstitialListener interstitialListener = new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                }
                Log.d(TAG, "onInterstitialAdReady: Ad Ready");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdLoadFailed: " + ironSourceError);
                if (loader.isShowing()) {
                    loader.dismiss();
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d(TAG, "onInterstitialAdOpened: Ad opened");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d(TAG, "onInterstitialAdClosed: Ad Closed");
                if (!splashScreen.isPurchaseDialogAsk) {
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("Premium Offer")
                            .setMessage("Do you want to remove Ads ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    splashScreen.isPurchaseDialogAsk = true;
                                    Intent intent = new Intent(activity, payment.class);
                                    activity.startActivity(intent);
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    splashScreen.isPurchaseDialogAsk = true;
                                }
                            }).create();
                    alertDialog.show();
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if (loader.isShowing()) {
                    loader.dismiss();
                }
                Log.d(TAG, "onInterstitialAdShowSucceeded: Ad Shown Successfully");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdShowFailed: " + ironSourceError);
                if (loader.isShowing()) {
                    loader.dismiss();
                }
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d(TAG, "onInterstitialAdClicked: Clicked");
            }
        };

        IronSource.init(activity, Advertisement_key, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(interstitialListener);
        IronSource.loadInterstitial();
    }

    public static void loadAdvertisement(Activity activity) {
        AdvertisementCounter++;
        if (AdvertisementCounter % 5 == 0) {
            if (!isPurchased(activity.getApplicationContext())) {
                if (!isTestModeOn) {
                    loader = new loader(activity);
                    loader.setCancelable(false);
                    loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loader.show();

                    Interstitial_Advertisement(activity);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("Advertisement")
                            .setMessage("Interstitial Advertise will be shown here..")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                }
                AdvertisementCounter = 0;
            }
        }
    }

    public static void setPurchased(Context context, boolean isPurchasedAdvertisement) {
        sharedPreferences = context.getSharedPreferences("patternSelected", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("isPurchasedAdvertisement", isPurchasedAdvertisement);
        editor.apply();
    }

    public static boolean isPurchased(Context context) {
        sharedPreferences = context.getSharedPreferences("patternSelected", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isPurchasedAdvertisement", false);
    }

    public static void DestroyBanner() {
        if (ironSourceBannerLayout != null && !ironSourceBannerLayout.isDestroyed()) {
            IronSource.destroyBanner(ironSourceBannerLayout);
            ironSourceBannerLayout = null;
        }
    }

    public static void setUpdateAfterPurchase(Context context, boolean isUpdatedAfterPurchase) {
        sharedPreferences = context.getSharedPreferences("patternSelected", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("isUpdatedAfterPurchase", isUpdatedAfterPurchase);
        editor.apply();
    }

    public static boolean isUpdatedAfterPurchase(Context context) {
        sharedPreferences = context.getSharedPreferences("patternSelected", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isUpdatedAfterPurchase", false);
    }
}
