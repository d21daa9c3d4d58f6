/*
 * Tests the PrettyPink main screen under Robolectric: the memory panel it fills from
 * ActivityManager.MemoryInfo, the screen each card opens, the permission gate before storage
 * cleaning, the menu popup, and the double back press to exit. Static flags on PrettyPink are
 * reset before each test, and next() clicks a view and reports the started intent's class name, or
 * its action when the intent names no component.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.ConfigHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrettyPinkTest {

    @Before
    public void resetFlags() {
        // Static fields keep their values across tests run in the same class loader, so each test
        // is given the same starting flags.
        PrettyPink.interstitialShown = false;
        PrettyPink.junkTipShown = false;
        PrettyPink.batteryTipShown = false;
        PrettyPink.coolerTipShown = false;
        PrettyPink.ratePending = true;
    }

    private ActivityController<PrettyPink> start() {
        return Robolectric.buildActivity(PrettyPink.class).setup();
    }

    private String next(PrettyPink pink, int id) {
        pink.findViewById(id).performClick();
        Intent i = shadowOf(pink).getNextStartedActivity();
        // Implicit intents, such as the permission request, have no component, so their action is
        // returned instead.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** Job 2: the start shows the ball panel; a resume with KEY_SHOW_WHAT_BALL 1 shows memory text and gauge. */
    @Test
    public void memoryPanelFromMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 8 GiB total and 2 GiB available leave 6 GiB used, shown as 6.00GB/8.00GB, and 6 / 8
        // gives 75 percent on the gauge.
        info.totalMem = 8L << 30;
        info.availMem = 2L << 30;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        ActivityController<PrettyPink> c = start();
        PrettyPink pink = c.get();
        assertEquals(View.VISIBLE, pink.findViewById(R.id.hg).getVisibility());
        assertEquals(View.GONE, pink.findViewById(R.id.hl).getVisibility());

        // The value is stored before pause and resume so that the resume reads 1; the 1.5 s idle
        // lets delayed updates to the panels run.
        ConfigHelper.putInt(app, "KEY_SHOW_WHAT_BALL", 1);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, pink.findViewById(R.id.hl).getVisibility());
        assertEquals(View.GONE, pink.findViewById(R.id.hg).getVisibility());
        assertEquals("6.00GB/8.00GB", ((TextView) pink.findViewById(R.id.kp)).getText().toString());
        Object gauge = pink.findViewById(R.id.kq);
        // The gauge's fields are read by reflection by name, so renaming those fields breaks this
        // test.
        assertEquals(75, (int) ReflectionHelpers.getField(gauge, "percentage"));
        assertEquals(8f, (float) ReflectionHelpers.getField(gauge, "maxRam"), 0f);
        assertEquals(6f, (float) ReflectionHelpers.getField(gauge, "currentRam"), 0.01f);
    }

    /** Job 2: each card opens its screen; storage cleaning needs the permissions and asks for them otherwise. */
    @Test
    public void cardsOpenTheirScreens() {
        PrettyPink pink = start().get();
        assertEquals(KindChessTripGreat.class.getName(), next(pink, R.id.hj));
        assertEquals(BatteryScanActivity.class.getName(), next(pink, R.id.hf));
        assertEquals(CoolerScanActivity.class.getName(), next(pink, R.id.hh));
        assertEquals(LookChessPinkEnglish.class.getName(), next(pink, R.id.hm));
        assertEquals(LookChessPinkEnglish.class.getName(), next(pink, R.id.kq));
        assertEquals(KitesTiredSmellBookDoctor.class.getName(), next(pink, R.id.b7));

        // Kept so the test can prove that the click below records a new permission request rather
        // than an old one.
        ShadowActivity.PermissionsRequest before = shadowOf(pink).getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(pink, R.id.hd));
        ShadowActivity.PermissionsRequest asked = shadowOf(pink).getLastRequestedPermission();
        assertNotSame(before, asked);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Once both storage permissions are granted, the same card goes straight to
        // CleanHomeActivity.
        shadowOf(pink.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(CleanHomeActivity.class.getName(), next(pink, R.id.hd));
    }

    /** Job 2: the menu popup sends a feedback mail and opens the about screen, closing each time. */
    @Test
    public void menuPopupMailAndAbout() {
        PrettyPink pink = start().get();
        pink.findViewById(R.id.i9).performClick();
        PopupWindow popup = shadowOf(pink.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup is found through the application shadow, and its own content view supplies the
        // buttons.
        popup.getContentView().findViewById(R.id.kg).performClick();
        Intent mail = shadowOf(pink).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(popup.isShowing());

        pink.findViewById(R.id.i9).performClick();
        popup = shadowOf(pink.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.kf).performClick();
        assertEquals(GamesThankGrandparentsThin.class.getName(), shadowOf(pink).getNextStartedActivity().getComponent().getClassName());
        assertFalse(popup.isShowing());
    }

    /** Job 2: one back press only shows the exit toast; a second within 2 s exits. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        PrettyPink pink = start().get();
        pink.onBackPressed();
        // No clock time passes between the two presses, so the second press falls well within the
        // 2 s window.
        assertEquals(pink.getString(R.string.aq), ShadowToast.getTextOfLatestToast());
        assertFalse(pink.isFinishing());
        pink.onBackPressed();
        assertTrue(pink.isFinishing());
    }
}
