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

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private EditText dd;
    private TextView result;

    private void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        dd = activity.findViewById(R.id.dd);
        result = activity.findViewById(R.id.result);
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
        assertEquals("Donation", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(R.drawable.sub_logo, shadowOf(dialog).getIconId());
        UnityAds.show(activity, "Phonenumber2");
        assertEquals("Placement Phonenumber2 is not ready", ShadowToast.getTextOfLatestToast());
        dd.setText("08031234567");
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void localNumberOfEachNetworkIsLabelled() {
        launch();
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
        dd.append("8");
        assertEquals(View.INVISIBLE, result.getVisibility());
        dd.setText("06031234567");
        assertEquals(View.INVISIBLE, result.getVisibility());
    }

    @Test
    public void lookupLoadsAdThenShowsReadyAdWithDialog() {
        launch();
        dd.setText("08031234567");
        idle();
        assertTrue(UnityAds.isReady("Phonenumber2"));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        dd.setText("08051234567");
        assertFalse(UnityAds.isReady("Phonenumber2"));
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void internationalNumberBecomesLocalOnlyAtItsLeadingCountryCode() {
        launch();
        dd.setText("2348032345678");
        assertEquals("08032345678", dd.getText().toString());
        assertEquals("MTN number: 08032345678", result.getText().toString());
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void emptyingTheFieldAsksForAnotherNumber() {
        launch();
        dd.setText("0803");
        dd.setText("");
        assertEquals("You can check more mobile number here", dd.getError().toString());
    }
}
