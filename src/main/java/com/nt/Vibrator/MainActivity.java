/*
 * Hosts a screen with a bottom bar of three tabs that swap pattern, vibrate and setting fragments
 * into one container, plus a banner ad and the static vibration and billing code other classes
 * call into. onCreate wires the ad, views and tabs, then connects Play Billing only when a network
 * is active. The connection callback queries the one remove-ads product, and handlePurchaseEvent
 * later launches the purchase flow with the details that query stored. Purchase results come back
 * through purchaseUpdateListener to handlePurchase, which records ownership through Advertise and
 * closes the payment activity. The vibrate helpers are static and use the Vibrator that init
 * stores, so init must have run first.
 */
package com.nt.Vibrator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ironsource.mediationsdk.IronSource;
import com.nt.Vibrator.Advertisement.Advertise;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends
        AppCompatActivity {

    
    TextView patternText, settingText, vibrateText;
    ImageView vibrateButton, patternImage, settingImage;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    settingFragment settingFragment;
    patternFragment patternFragment;
    vibrateFragment vibrateFragment;
    int tabClick=0;
    int amplitude=80;
    /**
     * Static so the static pattern methods work without an instance; vibrator is set in init, and
     * effect holds the last waveform built on API 26 and above.
     */
    static VibrationEffect effect;
    static Vibrator vibrator;
    LinearLayout linearLayout,layoutBelow,bannerContainer;
    private static final String TAG = "MainActivity";
    /**
     * Becomes true when billing setup reports finished, whatever response code setup returns.
     */
    public static boolean isInitialisationDone = false;
    /**
     * Static so handlePurchaseEvent, called from another activity, can launch the flow; it is
     * created only when the device was online during onCreate.
     */
    static BillingClient billingClient;
    /**
     * Product id of the single in-app item queried in queryInApp and matched against the returned
     * details ignoring case.
     */
    public static String SKU = "com.nt.vibrator.removeads";
    /**
     * Stays empty until queryInApp gets OK details, then holds the store's price string for the
     * product.
     */
    static String purchasePriceFromSku = "";
    /**
     * Null until queryInApp finds the product; handlePurchaseEvent does nothing while it is null.
     */
    public static SkuDetails skuDetailsPurchase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked and the status bar hidden before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Advertisement();
        // init must precede pattern and tabclicking, which use the views it finds, and any
        // vibration, which uses the static vibrator it stores.
        init();
        // A fragment is committed only on first creation; on recreation the fragment manager
        // restores the one previously shown.
        if (savedInstanceState==null){
            pattern();
        }
        tabclicking();
        // Offline, billing is not set up here, so the static billing fields keep whatever values
        // they already had.
        if (isDeviceOnline(this)) {
            initPurchase();
        }
    }

    private void Advertisement() {
        bannerContainer = findViewById(R.id.bannerContainer);
        Advertise.Banner_Advertisement(this,bannerContainer);
    }

    /**
     * Each tab click first swaps its fragment and highlight, then asks Advertise to load an ad.
     */
    private void tabclicking() {
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                     setting();
                    Advertise.loadAdvertisement(MainActivity.this);
            }
        });
        patternImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    pattern();
                    Advertise.loadAdvertisement(MainActivity.this);
                    Log.d("tabClick", String.valueOf(tabClick));
            }
        });

        vibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    vibrateColorChange();
                    Advertise.loadAdvertisement(MainActivity.this);
                    Log.d("tabClick", String.valueOf(tabClick));
            }
        });
    }

    /**
     * These three fragment methods each build a new fragment and replace whatever is in
     * changeLayout; nothing is added to the back stack.
     */
    private void fragmentSetting() {
        settingFragment = new settingFragment();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.changeLayout, settingFragment);
        transaction.commit();
    }
    private void fragmentvibrate() {
        vibrateFragment = new vibrateFragment();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.changeLayout, vibrateFragment);
        transaction.commit();
    }
    private void fragmentpattern() {
        patternFragment = new patternFragment();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.changeLayout, patternFragment);
        transaction.commit();
    }

    /**
     * Finds the tab views and containers and stores the system Vibrator in the static field every
     * pattern method uses.
     */
    private void init() {
        patternText=findViewById(R.id.patternText);
        settingText=findViewById(R.id.settingText);
        vibrateText=findViewById(R.id.vibrateText);
        vibrateButton=findViewById(R.id.vibrateButton);
        patternImage=findViewById(R.id.patternImage);
        settingImage=findViewById(R.id.settingImage);
        vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        linearLayout=findViewById(R.id.changeLayout);
        layoutBelow=findViewById(R.id.belowLayout);

    }

    /**
     * Shows the pattern fragment, highlights its tab and dims the other two; setting and
     * vibrateColorChange follow the same scheme for their own tab.
     */
    public void pattern(){
        fragmentpattern();
        patternImage.setImageResource(R.drawable.patterncolor);
        patternText.setTextColor(getResources().getColor(R.color.selectedColor));
        settingImage.setImageResource(R.drawable.settingnocolor);
        settingText.setTextColor(getResources().getColor(R.color.nonselectedColor));
        vibrateText.setTextColor(getResources().getColor(R.color.nonselectedColor));
    }

    public void setting(){
        fragmentSetting();
        patternImage.setImageResource(R.drawable.patternnocolor);
        patternText.setTextColor(getResources().getColor(R.color.nonselectedColor));
        settingImage.setImageResource(R.drawable.settingcolor);
        settingText.setTextColor(getResources().getColor(R.color.selectedColor));
        vibrateText.setTextColor(getResources().getColor(R.color.nonselectedColor));
    }

    /**
     * The vibrate tab changes only text colours; the vibrate button image is left as it is.
     */
    public void vibrateColorChange() {
        fragmentvibrate();
        patternImage.setImageResource(R.drawable.patternnocolor);
        patternText.setTextColor(getResources().getColor(R.color.nonselectedColor));
        settingImage.setImageResource(R.drawable.settingnocolor);
        settingText.setTextColor(getResources().getColor(R.color.nonselectedColor));
        vibrateText.setTextColor(getResources().getColor(R.color.selectedColor));

    }
    /**
     * Maps pattern ids 1 to 9 to their waveforms; any other id starts nothing. repeat follows the
     * Vibrator convention: -1 plays once, otherwise it is the index looping restarts from. The
     * adapter passes 0 when the loop switch is on and -1 when it is off.
     */
    public static void vibratePatterns(int vibratorId, int repeat) {
        switch (vibratorId) {
            case 1:
                vibrateHeartPulse(repeat);
                break;
            case 2:
                vibrateOscilate(repeat);
                break;
            case 3:
                vibrateDeep(repeat);
                break;
            case 4:
                vibrateRain(repeat);
                break;
            case 5:
                vibrateWaterFall(repeat);
                break;
            case 6:
                vibrateVolcano(repeat);
                break;
            case 7:
                vibrateAvalanche(repeat);
                break;
            case 8:
                vibrateBreeze (repeat);
                break;
            case 9:
                vibrateCyclone (repeat);
                break;
        }
    }
    /**
     * Pattern arrays alternate off and on milliseconds, starting with an off delay; the amplitude
     * array must have the same length and gives 0 for each off slot and common.amplitude for each
     * on slot. The plain pattern starts first, and on API 26 and above the waveform call that
     * follows replaces it with the amplitude-controlled version.
     */
    private static void vibrateCyclone(int repeat) {
        long[] pattern = {0, 60, 80, 60, 80, 60, 80, 120, };
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude};
        vibrator.vibrate(pattern, repeat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }

    private static void vibrateBreeze(int repeat) {
        long[] pattern = {0, 30, 80, 30};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude};
        // A loop request from index 0 is moved to index 2, so {0,30,80,30} plays 30 on once, then
        // repeats 80 off and 30 on.
        if (repeat==0){
            repeat+=2;
        }
        vibrator.vibrate(pattern, repeat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }
    }

    private static void vibrateAvalanche(int repeat) {
        long[] pattern = {0, 300, 80, 1100, 80};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0};
        // With repeat 0, looping restarts at index 2: 300 ms on plays once, then 80 off, 1100 on
        // and 80 off repeat.
        if (repeat==0){
            repeat+=2;
        }
        vibrator.vibrate(pattern, repeat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }
        }

    private static  void vibrateOscilate(int repeat) {
        long[] pattern = {0, 300, 260, 100, 100, 100, 100, 100, 200, 200, 110, 150, 110, 200, 110, 150, 110, 300};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude};
        // The same shift makes the 300 ms opening pulse play once, with the loop resuming at the
        // 260 ms gap.
        if (repeat==0){
            repeat+=2;
        }
        vibrator.vibrate(pattern, repeat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }

    private static void vibrateRain(int repeat) {
        long[] pattern = {0, 150, 200, 150, 200, 150, 200, 150, 250, 200, 150, 200, 150, 150, 150, 150, 150, 150, 250};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0};
        // Loops restart from index 9, the 200 ms gap after the 250 ms one, so the first four
        // pulses form a one-time intro.
        if (repeat==0){
            repeat+=9;
        }
        vibrator.vibrate(pattern, repeat);
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }

    /**
     * Here, as in Cyclone, Volcano, HeartPulse and WaterFall, a repeat of 0 is kept, so a loop
     * replays the whole pattern from its start.
     */
    private static void vibrateDeep(int repeat) {
        long[] pattern = {0, 200, 820, 550, 200, 450, 200, 350, 210};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0};
        vibrator.vibrate(pattern,repeat );
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }

    private static  void vibrateVolcano(int repeat) {
        long[] pattern = {0, 200, 200, 200, 200, 200, 200, 200, 200, 200, 200, 200, 100, 200, 50, 200, 30, 200, 10, 1100, 700};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude,0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, };
        vibrator.vibrate(pattern, repeat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }



    private static void vibrateHeartPulse(int repeat) {
        long[] pattern = {0, 200, 100, 200, 800, 200, 100, 200, 800};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude,0, common.amplitude, 0};
        vibrator.vibrate(pattern,repeat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }

    public static void vibrateWaterFall(int repeat) {
        long[] pattern = {0, 220, 80, 220, 80, 220, 80, 220, 80, 1000};
        int[] amplitude = {0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude, 0, common.amplitude};
        vibrator.vibrate(pattern,repeat);
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            effect = VibrationEffect.createWaveform(pattern, amplitude, repeat);
            vibrator.vibrate(effect);
        }    }

    @Override
    public void onBackPressed() {
        // Asks before leaving; Yes runs the normal back handling and then kills the process, and
        // Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.super.onBackPressed();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })

                .setNegativeButton("Cancel", null);

        // Create the AlertDialog object
        final AlertDialog alertDialog=builder.create();
        alertDialog.show();
        // Dialog buttons exist only once the dialog is shown, so their colours are set after show.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(this, R.color.red));
      alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }
    @Override
    protected void onPause() {
        super.onPause();
        // IronSource needs the activity lifecycle forwarded to it in both onPause and onResume.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // The pattern list refresh runs once after a purchase; setting the flag after it stops the
        // refresh on later resumes.
        if (Advertise.isPurchased(this) && !Advertise.isUpdatedAfterPurchase(this)) {
            patternFragment.updatePurchaseRecyclerView(this);
            Advertise.setUpdateAfterPurchase(this, true);
        }
    }


    //    *******************************************INAPP PURCHASE STARTS***************************************

    private final PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Receives the result of each launched billing flow. OK with a list sends each
            // purchase to handlePurchase; ITEM_ALREADY_OWNED records ownership directly and closes
            // the activity held in payment.pnt if it is still open; cancel and other codes are
            // only logged.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                Log.e("InApp", "purchaseUpdateListener-- purchases-- " + purchases.toString());
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e("InApp", "purchaseUpdateListener-- USER_CANCELED-- ");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Log.e("InApp", "purchaseUpdateListener-- ITEM_ALREADY_OWNED-- ");
                Advertise.setPurchased(getApplicationContext(), true);
                if (!payment.pnt.isFinishing()) {
                    payment.pnt.finish();
                }
            } else {
                // Handle any other error codes.
                Log.e("InApp", "purchaseUpdateListener-- OTHER-- " + billingResult.getResponseCode());
            }

        }
    };

    /**
     * Method to check if there is internet connection or not.
     *
     * @param aContext - as parameter (context) and returns true if internet is connected.
     */
    public static boolean isDeviceOnline(Context aContext) {
        // Returns true only when an active network exists and reports connected; no active
        // network, or any exception during the lookup, gives false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null) {
                return connectivityManager.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the {@link BillingClient} and connects it; once setup finishes the in-app product details are queried.
     */
    private void initPurchase() {

        // instantiate the client
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build();
        // The connection is asynchronous; the product query waits for setup to finish and runs
        // whatever response code setup reports.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: Service DisConnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: Service Connected");
                isInitialisationDone = true;

                // Continue with the purchase work ...
                queryInApp();
            }
        });

    }

    private void queryInApp() {
        /**
         * @ Step 1:
         *      creating an arraylist which contains all the skus that gonna passed to query
         */
        List<String> skuList = new ArrayList<>();
        skuList.add(SKU);

        /**
         * ever prepare params to query the inventory
         * as always BillingResult gonna return the response once we complete the querySkuDetailsAsync
         *
         * @paran listener
         * this will initiate a callback onSkuDetailsResponse()
         */

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The callback runs later; until it succeeds, skuDetailsPurchase and purchasePriceFromSku
        // keep their earlier values.
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        /**
                         * here gonna catch the response (billingResult)
                         * if given call is successful then responseCode will be equals to {@link  BillingClient.BillingResponseCode.OK}
                         * this will query our required skus and will be stored in skuDetailsList
                         */

                        // Process the result.
                        if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.OK
                                && !skuDetailsList.isEmpty()) {
                            // Keeps the entry whose id matches SKU ignoring case; if several
                            // match, the last one wins.
                            for (SkuDetails skuDetail : skuDetailsList) {
                                Log.e("InApp", "skuDetails-- " + skuDetail.getSku() + "  --Price--  " + skuDetail.getPrice());
                                if (skuDetail.getSku().equalsIgnoreCase(SKU))
                                    skuDetailsPurchase = skuDetail;
                            }
                            purchasePriceFromSku = skuDetailsPurchase.getPrice();
                            Log.d(TAG, "onSkuDetailsResponse: "+purchasePriceFromSku);
                        }
                    }
                }
        );
    }

    /**
     * Handles one purchase in two independent async steps: consumption is requested for every
     * token handed in, whatever its state, and acknowledgement only when the purchase is PURCHASED
     * and not yet acknowledged. Each success callback records ownership through
     * Advertise.setPurchased and closes the payment activity, so both may run for one purchase.
     * Consuming also lets the store sell the item again, so ownership then rests on the locally
     * saved flag.
     */
    private void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {

                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    Log.e("InApp", "onConsumeResponse-- Success-- ");
                    //1. Grant the ownership of items (we need to manage in own app)
                    Advertise.setPurchased(getApplicationContext(),true);
                    // The isFinishing check stops a second success callback from finishing the
                    // payment activity again after the first already did.
                    if (!payment.pnt.isFinishing()) {
                        //2. Close the Activity
                        payment.pnt.finish();
                    }
                }

                Log.e("InApp", "onConsumeResponse-- code-- "+ billingResult.getResponseCode());
            }
        };
        billingClient.consumeAsync(consumeParams, listener);

        AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    Log.e("InApp", "onConsumeResponse-- Success-- ");
                    //1. Grant the ownership of items (we need to manage in own app)
                    Advertise.setPurchased(getApplicationContext(),true);
                    if (!payment.pnt.isFinishing()) {
                        //2. Close the Activity
                        payment.pnt.finish();
                    }
                }
                Log.d("InApp", "onAcknowledgePurchaseResponse-- code-- "+ billingResult.getResponseCode());
            }
        };

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
            }
        }
    }
    /**
     * step to initiate the purchase event
     * @param context get context from fragment
     * @param activity get Activity from fragment
     */
    public static void handlePurchaseEvent(Context context, Activity activity){
        // Offline shows a toast; online without product details does nothing. skuDetailsPurchase
        // is set only in queryInApp's callback, which runs on the client initPurchase created, so
        // a non-null value means billingClient exists.
        if (isDeviceOnline(context)) {
            if (skuDetailsPurchase != null) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsPurchase)
                        .build();
                // Launch the billing flow
                billingClient.launchBillingFlow(activity, flowParams);
            }
        } else {
            Toast.makeText(context, "Connect To Internet", Toast.LENGTH_SHORT).show();
        }
    }
    //    ******************************************* INAPP PURCHASE ENDS********************************************



    public static void AlertForPurchase(Activity baseAct)
    {
        // Shows a prompt that cannot be cancelled by tapping outside it; Ok starts the payment
        // activity from the calling activity, and Cancel only dismisses it.
        new AlertDialog.Builder(baseAct)
                .setTitle("Vibrator")
                .setMessage("This is the premium feature. Kindly do purchase to unlock. ").setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        baseAct.startActivity(new Intent(baseAct,payment.class));
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
