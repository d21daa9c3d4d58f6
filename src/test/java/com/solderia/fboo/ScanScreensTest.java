/*
 * Robolectric tests for the three scan screens that list installed apps with checkboxes: memory
 * boost, battery saver and CPU cooler. installApps seeds six packages, of which only app.p0 is a
 * system app, and makes AsyncTask work run inline, so each list is ready once the main looper
 * idles. Tests click rows, the select-all box g2 and a start button. They read the box state from
 * the drawable it was inflated from, then check either a toast with no navigation or the next
 * screen.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.chunks.select.ChunkSelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        // Runs each AsyncTask's background work at once on the calling thread, so it completes
        // during setup and only its main-thread callback waits for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (int i = 0; i < 6; i++) {
            PackageInfo p = new PackageInfo();
            p.packageName = "app.p" + i;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            // FLAG_SYSTEM only on index 0, giving five user apps "App 1" to "App 5".
            p.applicationInfo.flags = i == 0 ? ApplicationInfo.FLAG_SYSTEM : 0;
            p.applicationInfo.nonLocalizedLabel = "App " + i;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }

    private <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        // Runs posts queued during setup, including AsyncTask results, so the list is filled
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tests compare this against i8 (every row selected), i9 (some selected) and ih (none
     * selected), a mapping the row clicks below establish.
     */
    private static int box(Activity a) {
        return shadowOf(((CheckBox) a.findViewById(R.id.g2)).getButtonDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity gives null when no activity was started since the last read, which
     * proves the screen did not move on.
     */
    private void assertStaysWithToast(Activity a, int msg) {
        assertEquals(app.getString(msg), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static void assertOpened(Activity a, Class<?> next) {
        assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Job 3: memory boost lists user apps, syncs the three select-all states and cleans the selected total. */
    @Test
    public void memoryBoostSelectsAndCleans() {
        LookChessPinkEnglish a = open(LookChessPinkEnglish.class);
        RecyclerView list = a.findViewById(R.id.cf);
        // Only two rows even though five user apps exist; row 0 is App 1, so the system app p0 is
        // not listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("App 1", ((TextView) list.getChildAt(0).findViewById(R.id.bn)).getText().toString());
        // Rows start all selected (i8); deselecting row 0 gives i9, and deselecting row 1 as well
        // gives ih.
        assertEquals(R.drawable.i8, box(a));
        clickRow(list, 0);
        assertEquals(R.drawable.i9, box(a));
        clickRow(list, 1);
        assertEquals(R.drawable.ih, box(a));
        // With nothing selected the start button only shows toast av.
        click(a, R.id.cc);
        assertStaysWithToast(a, R.string.av);
        // From an empty selection, g2 selects every row again.
        click(a, R.id.g2);
        assertEquals(R.drawable.i8, box(a));
        // Leaves only row 1 selected, so the total read next is for a partial selection.
        clickRow(list, 0);
        int total = ((ChunkSelectAdapter) list.getAdapter()).getSelectedChunkTotal();
        // The label shows the selected total with an MB suffix, and the same integer travels to
        // the next screen as the memory-size extra.
        assertEquals(total + "MB", text(a, R.id.lw));
        click(a, R.id.cc);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EasyAirplaneBooks.class.getName(), next.getComponent().getClassName());
        assertEquals(total, next.getIntExtra("INTENT_KEY_CHECK_MEMORY_SIZE", -1));
        assertTrue(a.isFinishing());
    }

    /** Job 5: battery saver shows the sticky battery level on opening, refuses an empty selection and starts after select-all. */
    @Test
    public void batterySaverShowsLevelAndStarts() {
        // Sent before the screen is built so the sticky intent already holds level 57 when the
        // screen reads it during setup.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        BatteryScanActivity a = open(BatteryScanActivity.class);
        assertEquals("57", text(a, R.id.c9));
        RecyclerView list = a.findViewById(R.id.c8);
        // Deselecting both rows from the all-selected start empties the selection, shown as ih.
        clickRow(list, 0);
        clickRow(list, 1);
        assertEquals(R.drawable.ih, box(a));
        click(a, R.id.c5);
        assertStaysWithToast(a, R.string.bv);
        // On an empty selection g2 fills it (i8), after which the start button opens the next
        // screen.
        click(a, R.id.g2);
        assertEquals(R.drawable.i8, box(a));
        click(a, R.id.c5);
        assertOpened(a, FavouriteRoomPlayBooksTenderDrive.class);
    }

    /** Job 6: CPU cooler shows the broadcast temperature cut to two digits, clears via select-all and starts with a partial selection. */
    @Test
    public void cpuCoolerShowsTemperatureAndStarts() {
        // "temperature" is the key of BatteryManager.EXTRA_TEMPERATURE, reported in tenths of a
        // degree, so 345 means 34.5 degrees and the screen shows "34".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 345));
        CoolerScanActivity a = open(CoolerScanActivity.class);
        assertEquals("34", text(a, R.id.e1));
        // Here the selection starts full, so g2 clears it and the box goes straight to ih.
        click(a, R.id.g2);
        assertEquals(R.drawable.ih, box(a));
        click(a, R.id.dw);
        assertStaysWithToast(a, R.string.bv);
        // Selecting one row gives the partial state i9, and a partial selection is enough to
        // start.
        clickRow(a.findViewById(R.id.dz), 0);
        assertEquals(R.drawable.i9, box(a));
        click(a, R.id.dw);
        assertOpened(a, MediaCleanActivity.class);
    }

    /** Jobs 3, 5, 6: a pause before the app list has come in, then a resume, still shows the list. */
    @Test
    public void appListsLoadAfterPauseAndResume() {
        assertEquals(2, listAfterPause(LookChessPinkEnglish.class, R.id.cf));
        assertEquals(2, listAfterPause(BatteryScanActivity.class, R.id.c8));
        assertEquals(2, listAfterPause(CoolerScanActivity.class, R.id.dz));
    }

    /**
     * Replaces the inline executor with one that only collects the background runnables. It drives
     * the screen through setup, pause and resume, then runs the held work and idles, so the
     * results arrive after the resume. Returns -1 when no adapter was ever set, so a missing list
     * fails with a visible value.
     */
    private static int listAfterPause(Class<? extends Activity> cls, int list) {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Activity a = Robolectric.buildActivity(cls).setup().pause().resume().get();
        // The background work runs here on the test thread, after the screen has been paused and
        // resumed.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
