/*
 * Drives MainActivity under Robolectric through a launcher intent and checks what the user sees
 * and which ad calls follow. launch() sets the activity up and caches the number field and result
 * label for each test. Typing into dd runs the activity's text handling at once, while
 * UnityAds.load only posts a task to the main looper, so tests call idle() before asserting that a
 * placement is ready. UnityAds keeps its listener and ready placements in static fields.
 */
package com.talnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    /**
     * The number input; setText on it takes effect before any looper turn, as the visibility
     * checks right after it show.
     */
    private EditText dd;
    private TextView result;

    /**
     * setup() takes the activity through create, start and resume, so the start-up dialog is
     * already showing; the controller is returned so a test can drive later steps such as pause.
     */
    private ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        dd = activity.findViewById(R.id.dd);
        result = activity.findViewById(R.id.result);
        return controller;
    }

    /**
     * Runs the posted load task, so afterwards UnityAds.isReady reports the placement ready.
     */
    private void loadAd() {
        UnityAds.load("Phonenumber2");
        idle();
    }

    /** A load request of the ads stand-in waits on the main looper. */
    private boolean loadRequested() {
        // UnityAds.load posts its work to the main looper, so a non-idle looper right after an
        // event shows that a load was asked for.
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsPromptDialogAndRegistersWatcherAndAdsListener() {
        launch();
        assertEquals(View.INVISIBLE, result.getVisibility());
        assertEquals("Please enter your mobile number here", dd.getError().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The prompt cannot be dismissed by back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(R.drawable.sub_logo, shadowOf(dialog).getIconId());
        // An eleven-digit number with a known prefix makes the label visible without a looper
        // turn.
        dd.setText("08031234567");
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void localNumberOfEachNetworkIsLabelled() {
        launch();
        // The numbers differ only in their fourth digit, and that alone changes the label, which
        // is the prefix text followed by the number.
        String[][] cases = {{"08031234567", "MTN number: "}, {"08091234567", "9Mobile number: "},
                {"08051234567", "GLO number: "}, {"08021234567", "Airtel number: "}};
        for (String[] c : cases) {
            dd.setText(c[0]);
            assertEquals(c[1] + c[0], result.getText().toString());
            assertEquals(View.VISIBLE, result.getVisibility());
        }
    }

    @Test
    public void unknownPrefixWrongLengthAndEditsLeaveLabelHidden() {
        launch();
        dd.setText("08031234567");
        // A twelfth digit hides the label that the eleven-digit number showed.
        dd.append("8");
        assertEquals(View.INVISIBLE, result.getVisibility());
        // Eleven digits starting 0603 match no network.
        dd.setText("06031234567");
        assertEquals(View.INVISIBLE, result.getVisibility());
    }

    @Test
    public void lookupLoadsAdThenShowsReadyAd() {
        launch();
        dd.setText("08031234567");
        // The lookup's load is only posted, so the looper must run before the placement counts as
        // ready.
        idle();
        assertTrue(UnityAds.isReady("Phonenumber2"));
        // The second lookup finds the ad ready and shows it, which removes it from the ready set;
        // isReady is checked before any queued load can run.
        dd.setText("08051234567");
        assertFalse(UnityAds.isReady("Phonenumber2"));
    }

    @Test
    public void internationalNumberBecomesLocalOnlyAtItsLeadingCountryCode() {
        launch();
        // The leading 234 is replaced by 0, and the rewritten text in dd is then labelled like a
        // typed local number.
        dd.setText("2348032345678");
        assertEquals("08032345678", dd.getText().toString());
        assertEquals("MTN number: 08032345678", result.getText().toString());
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void emptyingTheFieldAsksForAnotherNumber() {
        launch();
        dd.setText("0803");
        // Clearing the field after some text replaces the start-up error with the request for
        // another number.
        dd.setText("");
        assertEquals("You can check more mobile number here", dd.getError().toString());
    }

    @Test
    public void donationYesOpensStorePageOfProVersion() {
        launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The intent the activity passed to startActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.nigerPro", started.getDataString());
    }

    @Test
    public void donationNoThanksAndLoadsAd() {
        launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Thank you ", ShadowToast.getTextOfLatestToast());
        // Ready only after idle(), so answering no also requested a load.
        assertTrue(UnityAds.isReady("Phonenumber2"));
    }

    @Test
    public void backOnceWarnsAndAfterResetOnlyWarnsAgain() throws InterruptedException {
        launch();
        activity.onBackPressed();
        assertEquals("Touch again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waits up to five seconds of real time, turning the looper every 50 ms, until the
        // activity clears its exit counter; the test does not control that timing.
        long end = System.currentTimeMillis() + 5000;
        while (activity.exit != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        // With the counter back at zero this press counts as a first one again: a second toast and
        // no finish.
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceShowsReadyAdThenFinishes() {
        launch();
        loadAd();
        // With the ad ready, the second press in a row shows it, removing it from the ready set,
        // and finishes the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(UnityAds.isReady("Phonenumber2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showadsShowsReadyAdAndReopensDialogElseToastsError() {
        launch();
        loadAd();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the ready ad uses it up and opens a fresh dialog.
        activity.showads();
        assertFalse(UnityAds.isReady("Phonenumber2"));
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Nothing is ready now, so UnityAds reports an error and its message becomes the toast.
        activity.showads();
        assertEquals("Placement Phonenumber2 is not ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsEventsRequestALoad() {
        launch();
        // The listener is called directly, and the looper is emptied between events so each check
        // sees only that event's load.
        IUnityAdsListener listener = activity.unityAdsListener;
        listener.onUnityAdsReady("Phonenumber2");
        assertTrue(loadRequested());
        idle();
        listener.onUnityAdsStart("Phonenumber2");
        assertTrue(loadRequested());
        idle();
        listener.onUnityAdsFinish("Phonenumber2", UnityAds.FinishState.COMPLETED);
        assertTrue(loadRequested());
    }

    @Test
    public void pauseWithReadyAdRequestsALoad() {
        ActivityController<MainActivity> controller = launch();
        loadAd();
        // The assert runs before any idle, so the pending task is the request made during pause.
        controller.pause();
        assertTrue(loadRequested());
    }

    @Test
    public void mainLoadsPlacementAfterReadyAndFinishOnly() {
        Main main = new Main();
        // Registers main as the listener and clears every ready placement.
        UnityAds.initialize(null, "3937343", main, false);
        main.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "Placement x is not ready");
        main.onUnityAdsStart("x");
        // Neither an error nor a start event posts anything.
        assertFalse(loadRequested());
        main.onUnityAdsReady("x");
        idle();
        // Ready for x loads the lower-case phonenumber2, a separate entry from Phonenumber2
        // because set lookups are case-sensitive.
        assertTrue(UnityAds.isReady("phonenumber2"));
        main.onUnityAdsFinish("x", UnityAds.FinishState.COMPLETED);
        // Finish posts another load; since phonenumber2 is already ready, that task will add
        // nothing and call no listener.
        assertTrue(loadRequested());
    }
}
