/*
 * Robolectric tests of the first-run path. The launcher activity hands off to
 * LavenderRightDoctorBooksExcited, which shows a dialog with clickable links and two buttons. Each
 * test advances main-looper time by hand to release delayed work, then checks which activity was
 * started next and what ConfigHelper stored.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Job 1: launcher, first-run terms dialog, agree, animations, main screen. */
    @Test
    public void startsOnMainScreen() {
        // setup drives the activity through create, start and resume; the launcher must already be
        // finishing after handing off.
        Activity launcher = Robolectric.buildActivity(ScarletExperimentDoctorSourMusicKites.class).setup().get();
        assertTrue(launcher.isFinishing());
        // getNextStartedActivity removes the recorded intent it returns, so each call sees the
        // next one.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Building the splash from the launcher's intent keeps any extras it carried.
        ActivityController<LavenderRightDoctorBooksExcited> splash = Robolectric.buildActivity(LavenderRightDoctorBooksExcited.class, next).setup();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Clicks the dialog view with id cs, then 20 s of looper time lets every delayed step
        // after the click run.
        terms.findViewById(R.id.cs).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(terms.isShowing());
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        // Prints the reached class so a failing run shows where the flow ended.
        System.out.println("Reached: " + main.getComponent().getClassName());
        assertEquals(PrettyPink.class.getName(), main.getComponent().getClassName());
        // Building PrettyPink from that intent checks the main screen starts without throwing.
        Activity pink = Robolectric.buildActivity(PrettyPink.class, main).setup().get();
        assertEquals(PrettyPink.class, pink.getClass());
    }

    /** Job 1: the 《…》 links open FloorCamel with 2 (privacy) and 1 (terms). */
    @Test
    public void termsLinksOpenPrivacyThenTerms() {
        LavenderRightDoctorBooksExcited splash = Robolectric.buildActivity(LavenderRightDoctorBooksExcited.class).setup().get();
        // The text view with id o8 holds Spanned text whose ClickableSpans begin at each 《
        // character.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.o8);
        Spanned s = (Spanned) text.getText();
        int[] expected = {2, 1};
        int at = -1;
        for (int extra : expected) {
            // Each search starts one past the previous match, so the first pass uses the first 《
            // and the second pass uses the next one; a missing 《 leaves no span and fails the
            // test.
            at = s.toString().indexOf('《', at + 1);
            // Clicks the first span covering that character, as a tap on the text would.
            s.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
            Intent i = shadowOf(splash).getNextStartedActivity();
            assertEquals(FloorCamel.class.getName(), i.getComponent().getClassName());
            // 0 is the default, so a missing extra fails against both 2 and 1.
            assertEquals(extra, i.getIntExtra("INTENT_KEY_TERMS_AND_PRIVACY", 0));
        }
    }

    /** Job 1: refuse also goes on after 2 s and stores the flag; a later run shows no dialog. */
    @Test
    public void refuseGoesOnAndLaterRunSkipsDialog() {
        LavenderRightDoctorBooksExcited splash = Robolectric.buildActivity(LavenderRightDoctorBooksExcited.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        // Clicks view o9, then after 1.9 s the dialog must still be up and 0.2 s later it must be
        // closed, which pins the delay to about 2 s.
        terms.findViewById(R.id.o9).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(terms.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(terms.isShowing());
        // false is the default, so passing means the click stored true under key_start_app in the
        // config file.
        assertTrue(ConfigHelper.getBoolean(splash, "key_start_app", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(PrettyPink.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test sees the stored preference, so it must not create a new
        // dialog.
        LavenderRightDoctorBooksExcited again = Robolectric.buildActivity(LavenderRightDoctorBooksExcited.class).setup().get();
        // assertSame passes only if the latest dialog is still the first run's dialog.
        assertSame(terms, ShadowDialog.getLatestDialog());
        // 10 s of looper time lets the second run hand off to PrettyPink without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(PrettyPink.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
