/*
 * Launches MainActivity once and, for each given number, prints the label, the field and its
 * error, the latest dialog and the latest toast after the text is set and the main looper has run.
 * Nothing is asserted; the printed lines are the result.
 */
package com.talnozo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: launches MainActivity as the launcher would, types each number of the system
 * property "numbers" (comma separated) into dd and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        EditText dd = activity.findViewById(R.id.dd);
        TextView result = activity.findViewById(R.id.result);
        // Without the property the empty default splits into one empty string, so one empty number
        // is typed; trailing empty parts are dropped, so "1,2," gives two numbers.
        for (String number : System.getProperty("numbers", "").split(",")) {
            dd.setText(number);
            // Runs posted work such as ad loads first, so the printed state includes its effects.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("typed " + number + ": result \"" + result.getText() + "\" "
                    + (result.getVisibility() == View.VISIBLE ? "VISIBLE" : "INVISIBLE")
                    + "; dd \"" + dd.getText() + "\", error " + dd.getError()
                    + "; dialog showing " + ShadowDialog.getLatestDialog().isShowing()
                    + "; latest toast " + ShadowToast.getTextOfLatestToast());
        }
    }
}
