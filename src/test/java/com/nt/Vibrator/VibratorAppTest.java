/*
 * Robolectric tests that drive MainActivity, its pattern, vibrate and setting tabs, the lock
 * screen and the payment screen through their views. Results are read back from shadows of the
 * vibrator, toasts, dialogs and started intents. Each test resets the shared statics, builds the
 * activity with start(), and acts through tap() or click(). Both idle the main looper, so posted
 * work and broadcasts finish before the asserts run. Billing goes through an OkBillingClient
 * placed in MainActivity.billingClient, and purchase results are pushed into the activity's
 * private listener by reflection; ads come from the stub IronSource classes, which serve blank ads
 * at once.
 */
package com.nt.Vibrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.os.vibrator.StepSegment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nt.Vibrator.Advertisement.Advertise;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class VibratorAppTest {

    /**
     * Expected timings for grid position 0, which is saved under the name HeartPulse. Android's
     * vibrator reads them as alternating off and on milliseconds, so the leading 0 starts
     * vibrating with no delay.
     */
    private static final long[] HEART_PULSE = {0, 200, 100, 200, 800, 200, 100, 200, 800};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every start() call, so after a second start() the helpers below read the newest
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Every test runs in the same JVM, so statics in common, MainActivity, Advertise and
     * splashScreen would otherwise carry over from the previous test. These are the starting
     * values the tests assume; for example, amplitude 80 is what later gives the expected 80/255.
     */
    @Before
    public void resetStatics() {
        common.freqchekced = 1;
        common.selectedPosition = -1;
        common.buttonstatus = "notworking";
        common.commonItemSelected = null;
        common.amplitude = 80;
        common.switchstatus = false;
        common.isLockActivity = false;
        MainActivity.isInitialisationDone = false;
        // Left null so that only tests that put an OkBillingClient here have a billing client to
        // count calls on.
        MainActivity.billingClient = null;
        MainActivity.skuDetailsPurchase = null;
        MainActivity.purchasePriceFromSku = "";
        // Zeroing the counter makes the fifth tab tap the first one that shows an ad in
        // everyFifthTabTapShowsTheAdThenThePremiumOfferOnce.
        Advertise.AdvertisementCounter = 0;
        Advertise.loader = null;
        splashScreen.isPurchaseDialogAsk = false;
    }

    @Test
    public void startsOnPatternTabWithLockedPremiumPatternsBannerAndBilling() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        start();
        assertTrue(currentTab() instanceof patternFragment);
        assertEquals(9, grid().getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            // Positions 0 to 5 must hide the lock overlay and positions 6 to 8 must show it, so
            // exactly three of the nine patterns start locked.
            assertEquals(i >= 6 ? View.VISIBLE : View.GONE, item(i).findViewById(R.id.lockImageOverPattern).getVisibility());
        }
        // The one child is the blank view that the IronSource stub's loadBanner adds while the app
        // is not purchased.
        assertEquals(1, banner().getChildCount());
        assertTrue(MainActivity.isInitialisationDone);
    }

    @Test
    public void tabsSwapFragmentIconsAndColours() {
        start();
        // Resolved from the activity's resources, so the check follows the app's own colour value
        // rather than a literal.
        int selected = activity.getColor(R.color.selectedColor);
        click(R.id.vibrateButton);
        assertTrue(currentTab() instanceof vibrateFragment);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.vibrateText)).getCurrentTextColor());
        // imageOf compares the resource ids the drawables were built from, so this shows the
        // pattern icon switched to its uncoloured form once another tab is chosen.
        assertEquals(R.drawable.patternnocolor, imageOf(R.id.patternImage));
        click(R.id.settingImage);
        assertTrue(currentTab() instanceof settingFragment);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.settingText)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.nonselectedColor), ((TextView) activity.findViewById(R.id.vibrateText)).getCurrentTextColor());
        assertEquals(R.drawable.settingcolor, imageOf(R.id.settingImage));
        click(R.id.patternImage);
        assertTrue(currentTab() instanceof patternFragment);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.patternText)).getCurrentTextColor());
        assertEquals(R.drawable.patterncolor, imageOf(R.id.patternImage));
        assertEquals(R.drawable.settingnocolor, imageOf(R.id.settingImage));
    }

    /**
     * The free pattern at position 0 plays once and is persisted; the locked pattern at position 6
     * opens a dialog whose positive button leads to payment.
     */
    @Test
    public void freePatternVibratesAndIsSavedLockedOneAsksToPurchase() {
        start();
        tap(item(0));
        assertArrayEquals(HEART_PULSE, vibrator().getPattern());
        // -1 is Android's no-repeat index, so a tap on a grid item plays the pattern a single
        // time.
        assertEquals(-1, vibrator().getRepeat());
        SharedPreferences saved = app.getSharedPreferences("patternSelected", Context.MODE_PRIVATE);
        assertEquals(0, saved.getInt("patternSelectedPosition", -1));
        assertEquals("HeartPulse", saved.getString("patternSelectedName", null));
        // The saved ID is one more than the position (0 gives 1), matching the 1-based ids that
        // vibratePatterns takes in repeatingPatternsLoopFromTheirOwnIndex.
        assertEquals(1, saved.getInt("patternSelectedID", -1));
        assertTrue(item(0).isSelected());
        tap(item(6));
        // The dialog is cast to the androidx AlertDialog so its positive button can be tapped
        // directly.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertStarted(payment.class);
    }

    /**
     * With no pattern selected, soft gives a 500 ms buzz. Hard, while unpurchased, only shows a
     * dialog, so the last amplitude stays at 80/255. After a purchase and a resume, hard plays the
     * selected pattern at full strength.
     */
    @Test
    public void intensityButtonsPlaySelectedPatternAtTheirAmplitude() {
        start();
        click(R.id.softVibrate);
        assertEquals(500, vibrator().getMilliseconds());
        // amplitude() reports the step amplitude on a 0 to 1 scale, so common.amplitude 80 gives
        // 80/255, about 0.314; the 0.001 tolerance absorbs float rounding.
        assertEquals(80 / 255f, amplitude(), 0.001);
        click(R.id.hardVibrate);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(80 / 255f, amplitude(), 0.001);
        tap(item(0));
        click(R.id.softVibrate);
        assertArrayEquals(HEART_PULSE, vibrator().getPattern());
        assertEquals(80 / 255f, amplitude(), 0.001);
        Advertise.setPurchased(app, true);
        // The pause and resume cycle gives the activity its lifecycle chance to pick up the new
        // purchase state before hard is pressed again.
        controller.pause().resume();
        click(R.id.hardVibrate);
        assertArrayEquals(HEART_PULSE, vibrator().getPattern());
        assertEquals(1f, amplitude(), 0.001);
    }

    /**
     * Pattern position 3 maps to id 4, whose loop index is 9 in the loopStart table, so switching
     * it on must repeat from index 9. The vibration then has to stop on screen off and restart on
     * user present.
     */
    @Test
    public void vibrateSwitchRepeatsPatternWithWaveAndFollowsTheScreen() {
        start();
        tap(item(3));
        click(R.id.vibrateButton);
        assertEquals("Rain", ((TextView) activity.findViewById(R.id.vibrateTextView)).getText().toString());
        click(R.id.lockimage);
        // Before the switch is on, the lock button only answers with this toast and starts
        // nothing.
        assertEquals("Button disabled", ShadowToast.getTextOfLatestToast());
        // The drawable is taken before switching on, so the same object can later be checked both
        // running and stopped.
        GifDrawable wave = (GifDrawable) ((GifImageView) activity.findViewById(R.id.waveGif)).getDrawable();
        click(R.id.switchButton);
        assertTrue(vibrator().isVibrating());
        assertEquals(9, vibrator().getRepeat());
        assertTrue(wave.isRunning());
        assertEquals(R.drawable.lockimage, imageOf(R.id.lockimage));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcast receivers run only when the main looper is idled, so without this the assert
        // would still see the old vibrator state.
        idle();
        assertFalse(vibrator().isVibrating());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertTrue(vibrator().isVibrating());
        click(R.id.switchButton);
        assertFalse(vibrator().isVibrating());
        assertFalse(wave.isRunning());
        click(R.id.patternImage);
        click(R.id.vibrateButton);
        // After leaving the vibrate tab and opening it again, exactly one receiver listens for
        // user present, so coming back does not stack a second registration.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).size());
    }

    @Test
    public void lockScreenOpensFromVibrateTabAndUnlocksOnLongPress() {
        start();
        tap(item(0));
        click(R.id.vibrateButton);
        click(R.id.switchButton);
        // With the switch on, the lock button now starts lockActivity instead of showing the
        // toast.
        click(R.id.lockimage);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(lockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(R.anim.bottom_to_top, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertTrue(common.isLockActivity);
        // Built from the recorded intent, so the lock screen starts the way the app launched it.
        lockActivity screen = Robolectric.buildActivity(lockActivity.class, lock).setup().get();
        View image = screen.findViewById(R.id.unlockImageview);
        // A plain click must leave the lock screen open, because only a long press dismisses it.
        image.performClick();
        assertFalse(screen.isFinishing());
        image.performLongClick();
        assertTrue(screen.isFinishing());
        assertFalse(common.isLockActivity);
        // The vibration started by the switch keeps running across opening and closing the lock
        // screen.
        assertTrue(vibrator().isVibrating());
    }

    @Test
    public void settingRowsStartReviewShareContactAndPayment() {
        start();
        click(R.id.settingImage);
        click(R.id.reviewLayout);
        assertEquals(Uri.parse("market://details?id=com.nt.Vibrator"), shadowOf(app).getNextStartedActivity().getData());
        click(R.id.shareLayout);
        // The started intent is a chooser, so the share intent itself is read from its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.nt.Vibrator"));
        click(R.id.contactUsLayout);
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The remove-ads row leads to the same payment screen as a locked pattern does.
        click(R.id.RemoveAdsLayout);
        assertStarted(payment.class);
    }

    /**
     * The button text is "Purchase Now " followed by purchasePriceFromSku, giving "Purchase Now
     * $1.99". The first click launches one billing flow. With no active network, the second click
     * only shows a toast, so flowsLaunched stays at 1.
     */
    @Test
    public void paymentShowsPriceLaunchesBillingOnlineAndCloses() throws Exception {
        OkBillingClient billing = new OkBillingClient();
        MainActivity.billingClient = billing;
        // Both the SkuDetails and the price string are set before the payment screen is built,
        // because it reads them from MainActivity's statics.
        MainActivity.skuDetailsPurchase = new SkuDetails("{\"productId\":\"com.nt.vibrator.removeads\",\"type\":\"inapp\",\"price\":\"$1.99\"}");
        MainActivity.purchasePriceFromSku = "$1.99";
        payment screen = Robolectric.buildActivity(payment.class).setup().get();
        TextView purchase = screen.findViewById(R.id.purchaseNowButton);
        assertEquals("Purchase Now $1.99", purchase.getText().toString());
        purchase.performClick();
        assertEquals(1, billing.flowsLaunched);
        // A null active network makes the payment screen see no connection on its next click.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        purchase.performClick();
        assertEquals("Connect To Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(1, billing.flowsLaunched);
        screen.findViewById(R.id.close_payment_imageview).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * An OK result carrying one unacknowledged purchase must lead to exactly one consume and one
     * acknowledge. It must also mark the app purchased and close payment. After MainActivity
     * resumes, every lock overlay is gone and the medium button is unlocked.
     */
    @Test
    public void okPurchaseIsConsumedAcknowledgedAndUnlocksTheApp() throws Exception {
        start();
        OkBillingClient billing = new OkBillingClient();
        MainActivity.billingClient = billing;
        payment screen = Robolectric.buildActivity(payment.class).setup().get();
        // MainActivity is paused while payment is on top, so the refresh checked below happens on
        // its resume.
        controller.pause();
        purchasesUpdated(BillingClient.BillingResponseCode.OK, new Purchase("{\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature"));
        assertEquals(1, billing.consumed);
        assertEquals(1, billing.acknowledged);
        assertTrue(Advertise.isPurchased(app));
        assertTrue(screen.isFinishing());
        controller.resume();
        idle();
        for (int i = 0; i < 9; i++) {
            assertEquals(View.GONE, item(i).findViewById(R.id.lockImageOverPattern).getVisibility());
        }
        Button medium = activity.findViewById(R.id.mediumVibrate);
        assertEquals("unlocked", medium.getTag());
        // Index 2 of getCompoundDrawables is the end-side drawable, which must be gone once the
        // button is unlocked.
        assertNull(medium.getCompoundDrawables()[2]);
    }

    /**
     * ITEM_ALREADY_OWNED with no purchase list still counts as purchased and closes payment. A
     * fresh MainActivity then adds the banner layout but leaves it empty.
     */
    @Test
    public void itemAlreadyOwnedMarksPurchasedAndNextStartLoadsNoBanner() throws Exception {
        start();
        payment screen = Robolectric.buildActivity(payment.class).setup().get();
        // Passes a null purchase, which purchasesUpdated turns into a null list rather than an
        // empty one.
        purchasesUpdated(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        assertTrue(Advertise.isPurchased(app));
        assertTrue(screen.isFinishing());
        start();
        assertEquals(0, banner().getChildCount());
    }

    /**
     * With the counter at 0, taps 1 to 4 create no loader, and tap 5 (here on the settings tab)
     * shows it. It then shows the Premium Offer once. Five more taps show the loader again but
     * open no second offer.
     */
    @Test
    public void everyFifthTabTapShowsTheAdThenThePremiumOfferOnce() {
        start();
        for (int i = 0; i < 4; i++) {
            click(R.id.patternImage);
        }
        assertNull(Advertise.loader);
        click(R.id.settingImage);
        assertTrue(ShadowDialog.getShownDialogs().contains(Advertise.loader));
        // The loader was shown and is already dismissed, because the IronSource stub fires the
        // closed callback before showInterstitial returns.
        assertFalse(Advertise.loader.isShowing());
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Premium Offer", shadowOf(offer).getTitle().toString());
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertStarted(payment.class);
        for (int i = 0; i < 5; i++) {
            click(R.id.patternImage);
        }
        assertTrue(ShadowDialog.getShownDialogs().contains(Advertise.loader));
        // The newest alert dialog is still the first offer, so the second round of five taps
        // created no new one.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noInterstitialOncePurchased() {
        // Marked purchased before the activity starts, so five taps must never create the ad
        // loader.
        Advertise.setPurchased(app, true);
        start();
        for (int i = 0; i < 5; i++) {
            click(R.id.patternImage);
        }
        assertNull(Advertise.loader);
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() {
        start();
        // The dialog is posted, so the looper is idled before it is read.
        activity.onBackPressed();
        idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * With a repeat argument of 0, each id loops from its own index. Id 4 loops from 9, ids 2, 7
     * and 8 loop from 2, and the rest loop from 0. Passing -1 plays every id once.
     */
    @Test
    public void repeatingPatternsLoopFromTheirOwnIndex() {
        start();
        int[] loopStart = {0, 2, 0, 9, 0, 0, 2, 2, 0};
        for (int id = 1; id <= 9; id++) {
            MainActivity.vibratePatterns(id, 0);
            assertEquals(loopStart[id - 1], vibrator().getRepeat());
            MainActivity.vibratePatterns(id, -1);
            assertEquals(-1, vibrator().getRepeat());
        }
    }

    /**
     * A purchase noticed on resume swaps in a new grid adapter. A second resume keeps the same
     * adapter, so the grid is rebuilt only once.
     */
    @Test
    public void purchaseRefreshesTheGridOnlyOnce() {
        start();
        RecyclerView.Adapter<?> unpaid = grid().getAdapter();
        Advertise.setPurchased(app, true);
        controller.pause().resume();
        RecyclerView.Adapter<?> paid = grid().getAdapter();
        assertNotSame(unpaid, paid);
        controller.pause().resume();
        assertSame(paid, grid().getAdapter());
    }

    /**
     * setup() takes the activity through create, start, resume and visible, and idle() then runs
     * the work those steps posted.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs everything queued on the main looper, including posted dialogs, fragment changes and
     * broadcast deliveries.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Finds the view in the current activity's whole hierarchy, so views inside the shown fragment
     * are found too.
     */
    private void click(int id) {
        tap(activity.findViewById(id));
    }

    private Fragment currentTab() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.changeLayout);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.patternRecyclerView);
    }

    private View item(int position) {
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the first child of bannerContainer, which the tests expect to be the
     * IronSourceBannerLayout the activity added.
     */
    private ViewGroup banner() {
        return (IronSourceBannerLayout) ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(0);
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, so icons are
     * compared by id rather than by pixels.
     */
    private int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * Reads ShadowVibrator's private static segment list by reflection and returns the largest
     * step amplitude. It gives 0 when the list is empty and throws if a segment is not a
     * StepSegment.
     */
    private static float amplitude() {
        List<?> segments = ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
        float max = 0;
        for (Object segment : segments) {
            max = Math.max(max, ((StepSegment) segment).getAmplitude());
        }
        return max;
    }

    /**
     * Consumes the next recorded started intent, so successive calls check started activities in
     * order.
     */
    private void assertStarted(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fetches the current activity's private purchaseUpdateListener by reflection and calls it
     * directly, the way Play Billing would deliver a purchase result.
     */
    private void purchasesUpdated(int responseCode, Purchase purchase) throws Exception {
        Field listener = MainActivity.class.getDeclaredField("purchaseUpdateListener");
        listener.setAccessible(true);
        ((PurchasesUpdatedListener) listener.get(activity)).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(responseCode).build(),
                purchase == null ? null : Collections.singletonList(purchase));
    }

    /** A BillingClient that answers OK, standing in for Google Play in these tests alone. */
    private static class OkBillingClient extends BillingClient {
        /**
         * Each overridden call below bumps its own counter, so tests can check exactly how many
         * flows, consumes and acknowledges happened.
         */
        int flowsLaunched, consumed, acknowledged;

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            flowsLaunched++;
            return ok();
        }

        /**
         * Calls the listener before returning, with OK and the same token, so the app's consume
         * callback runs synchronously inside consumeAsync.
         */
        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            consumed++;
            listener.onConsumeResponse(ok(), params.getPurchaseToken());
        }

        /**
         * Also answers synchronously with OK, so the acknowledge callback has run by the time the
         * test asserts.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledged++;
            listener.onAcknowledgePurchaseResponse(ok());
        }

        /**
         * Reporting ready and connected lets the app go straight to billing calls without waiting
         * for startConnection.
         */
        @Override public boolean isReady() { return true; }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public BillingResult isFeatureSupported(String feature) { return ok(); }
        /**
         * Returns null, and the methods below do nothing, so any listener passed to them is never
         * called.
         */
        @Override public Purchase.PurchasesResult queryPurchases(String skuType) { return null; }
        @Override public void startConnection(BillingClientStateListener listener) { }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) { }
        @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) { }
        @Override public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) { }
    }
}
