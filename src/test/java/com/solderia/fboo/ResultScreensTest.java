/*
 * Robolectric tests for four result screens, each shown after a clean, boost, battery or cooler
 * step. Each test grants storage or not, then seeds a fake media store and builds the screen
 * through open. It checks three size texts and that a content view appears only after a delay. It
 * then clicks a media row and the function button and checks which screen starts next.
 * assertFunctionOpens checks the button before and after a ConfigHelper flag is set to 1, so it
 * comes last in each test.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * Application context used for permissions, strings and ConfigHelper; Robolectric supplies a
     * new one for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Seeds one video of 1536 bytes, one audio of 512 bytes and two images totalling 1048576 +
     * 524288 = 1572864 bytes, then builds and resumes the activity. The asserted texts follow:
     * 1536 / 1024 = 1.50KB, 512 stays in bytes, and 1572864 / 1048576 = 1.50MB, so the image size
     * sums both images. The view whose id is passed as content must be hidden at first and visible
     * after 3.5 s.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent, int content) {
        MediaStoreProvider.register();
        MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/v.mp4", 1536, "video/mp4", 1);
        MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/a.mp3", 512, "audio/mpeg", 1);
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/p.jpg", 1048576, "image/jpeg", 1);
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/q.jpg", 524288, "image/jpeg", 1);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        assertEquals("1.50KB", text(a, R.id.oo));
        assertEquals("512B", text(a, R.id.bw));
        assertEquals("1.50MB", text(a, R.id.kc));
        // Any state other than VISIBLE passes, so INVISIBLE and GONE are both accepted here.
        assertTrue(a.findViewById(content).getVisibility() != View.VISIBLE);
        // The paused main looper runs delayed posts only when told to; 3.5 s of looper time lets a
        // reveal scheduled up to that delay run, and a longer delay would fail the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.VISIBLE, a.findViewById(content).getVisibility());
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one started
     * screen. The source screen must also finish itself after the click.
     */
    private static void assertClickOpens(Activity a, int id, Class<?> next) {
        a.findViewById(id).performClick();
        assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * The second click happens on an activity that the first click already finished, and the test
     * relies on its button still responding.
     */
    private void assertFunctionOpens(Activity a, String key, Class<?> whenSet, Class<?> otherwise) {
        assertClickOpens(a, R.id.g4, otherwise);
        ConfigHelper.putInt(app, key, 1);
        assertClickOpens(a, R.id.g4, whenSet);
    }

    /** Job 7, junk result: media sizes, reveal, picture row with permission, function button by KEY_AD_IS_CLICK_CODE. */
    @Test
    public void junkResultMenu() {
        // Granting storage first makes the picture row open its screen; coolerResultMenu covers
        // the case without permission, where the row asks instead.
        grantStorage();
        CleanMenuActivity a = open(CleanMenuActivity.class, null, R.id.l1);
        assertClickOpens(a, R.id.ka, ImageCleanActivity.class);
        assertFunctionOpens(a, "KEY_AD_IS_CLICK_CODE", EasyAirplaneBooks.class, LookChessPinkEnglish.class);
    }

    /** Job 7, boost result: freed size line or the optimized text, audio row, function button by KEY_BATTERY_IS_CLICK. */
    @Test
    public void boostResultMenu() {
        grantStorage();
        // The 37 passed here comes back in the text as "Freed 37MB".
        Intent intent = new Intent(app, EasyAirplaneBooks.class).putExtra("INTENT_KEY_CHECK_MEMORY_SIZE", 37);
        EasyAirplaneBooks a = open(EasyAirplaneBooks.class, intent, R.id.kz);
        assertEquals("Freed 37MB", text(a, R.id.d_));
        assertClickOpens(a, R.id.bt, ThinkBedroomHave.class);
        assertFunctionOpens(a, "KEY_BATTERY_IS_CLICK", FavouriteRoomPlayBooksTenderDrive.class, BatteryScanActivity.class);
        // Built without the extra, the same screen shows string fz in d_ instead of a freed line.
        EasyAirplaneBooks empty = Robolectric.buildActivity(EasyAirplaneBooks.class).setup().get();
        assertEquals(app.getString(R.string.fz), text(empty, R.id.d_));
    }

    /** Job 7, battery result: video row, function button by KEY_CPU_IS_CLICK_CODE. */
    @Test
    public void batteryResultMenu() {
        grantStorage();
        FavouriteRoomPlayBooksTenderDrive a = open(FavouriteRoomPlayBooksTenderDrive.class, null, R.id.kz);
        assertClickOpens(a, R.id.oj, DriveBook.class);
        assertFunctionOpens(a, "KEY_CPU_IS_CLICK_CODE", MediaCleanActivity.class, CoolerScanActivity.class);
    }

    /** Job 7, cooler result: without storage permission a media row asks for it and stays; function button by KEY_JUNK_IS_CLICK. */
    @Test
    public void coolerResultMenu() {
        // No grantStorage here, so the row click below must request permission with request code 1
        // and leave the screen open.
        MediaCleanActivity a = open(MediaCleanActivity.class, null, R.id.l0);
        a.findViewById(R.id.ka).performClick();
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(a.isFinishing());
        assertFunctionOpens(a, "KEY_JUNK_IS_CLICK", CleanMenuActivity.class, KindChessTripGreat.class);
    }
}
