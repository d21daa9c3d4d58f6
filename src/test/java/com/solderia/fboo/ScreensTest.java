/*
 * Robolectric tests for single screens and app-wide hooks: the about screen's hidden developer
 * dialog, the web page chosen by an extra, an ad screen's skip text, the home-key receiver, a
 * plain layout screen and the consent rule of AdSdk. Each test builds its activity and reads
 * views, dialogs, loaded URLs or static AdSdk state. consentNeedsStartedSdk clears the static
 * AdSdk.sdk itself and restores it by running the application's onCreate again.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solderia.booster.jethrou.suave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.AdSdk;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Job 13: version text; more than ten taps on hc unlock the developer dialog on oi, and OK closes it. */
    @Test
    public void aboutUnlocksDeveloperEntryAfterTenTaps() {
        GamesThankGrandparentsThin about = Robolectric.buildActivity(GamesThankGrandparentsThin.class).setup().get();
        TextView version = about.findViewById(R.id.oi);
        assertEquals("Version 1.3.5", version.getText().toString());
        View hc = about.findViewById(R.id.hc);
        // Ten taps are not enough: a tap on the version text then creates no dialog at all. The
        // eleventh tap below unlocks it.
        for (int i = 0; i < 10; i++) {
            hc.performClick();
        }
        version.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        hc.performClick();
        version.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom view slot must hold an EditText as its first child.
        assertTrue(((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0) instanceof EditText);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands the dismiss after a button click to a handler, so the main looper must
        // idle before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Job 14: extra 1 loads the terms page with its title, 2 the privacy page, 0 nothing. */
    @Test
    public void floorCamelLoadsPageByExtra() {
        // The index t is the extra sent; for 0 the expected URL is null, meaning nothing was
        // loaded, and titles[0] is never checked.
        String[] urls = {null, "https://app.example/terms", "https://app.example/privacy"};
        int[] titles = {0, R.string.gs, R.string.g9};
        for (int t = 0; t < 3; t++) {
            Intent intent = new Intent().putExtra("INTENT_KEY_TERMS_AND_PRIVACY", t);
            FloorCamel page = Robolectric.buildActivity(FloorCamel.class, intent).setup().get();
            assertEquals(urls[t], shadowOf((WebView) page.findViewById(R.id.os)).getLastLoadedUrl());
            if (t > 0) {
                assertEquals(page.getString(titles[t]), ((TextView) page.findViewById(R.id.c3)).getText().toString());
            }
        }
    }

    /** Job 15: the skip text shows once the ad answers no fill (before the 8 s fallback), and a tap on it closes the screen. */
    @Test
    public void adScreenSkipAfterNoFill() {
        // No looper time passes after setup, so the skip text must already be visible from the
        // no-fill answer given during setup, long before any 8 s timer could fire.
        KitesTiredSmellBookDoctor screen = Robolectric.buildActivity(KitesTiredSmellBookDoctor.class).setup().get();
        View skip = screen.findViewById(R.id.de);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Job 16: the application registers a HomeKeyReceiver that gets the home-key broadcast and fetches the held ads. */
    @Test
    public void homeKeyBroadcastReachesReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LavenderRightDoctorBooksExcited.class).setup();
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        BroadcastReceiver receiver = null;
        // Keeps the last HomeKeyReceiver among the receivers matching the intent; if none is
        // registered, receiver stays null and the field read below fails.
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(home)) {
            receiver = r instanceof HomeKeyReceiver ? r : receiver;
        }
        app.sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver must have fetched the ad held under 600001 and kept that same instance in
        // its homeBannerAd field.
        assertNotNull(AdSdk.getAd(600001));
        assertSame(AdSdk.getAd(600001), ReflectionHelpers.getField(receiver, "homeBannerAd"));
    }

    /** Job 17: ExercisesShoppingLittle shows layout ac, an empty white frame. */
    @Test
    public void exercisesShowsItsLayout() {
        Activity a = Robolectric.buildActivity(ExercisesShoppingLittle.class).setup().get();
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Exact class comparison, so a subclass of FrameLayout as the root would fail.
        assertEquals(FrameLayout.class, root.getClass());
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
    }

    /** Rule: applyConsent is refused until AdSdk.start has made the sdk, which the application's onCreate does. */
    @Test
    public void consentNeedsStartedSdk() {
        Activity a = Robolectric.buildActivity(ExercisesShoppingLittle.class).setup().get();
        // The application already ran onCreate when the test began, so sdk is cleared here to
        // reach the refusal path.
        AdSdk.sdk = null;
        assertFalse(AdSdk.applyConsent(a, true));
        // Running onCreate again calls AdSdk.start, which recreates sdk so consent is accepted.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(AdSdk.applyConsent(a, true));
    }
}
