/*
 * Robolectric test of the uninstall screen. It installs two user apps and one system app, each
 * with a small file as its APK. It checks that only the user apps are listed once the screen is
 * visible, then taps uninstall on one row and broadcasts that app's removal. The app list is built
 * off the main thread, so the test mixes real sleeps with main-looper idling, each wait bounded at
 * 5 s of wall time.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UninstallListTest {

    /** Job 12: the uninstall list shows user apps only; uninstall starts ACTION_DELETE and the row goes on PACKAGE_REMOVED. */
    @Test
    public void listsUserAppsAndRemovesUninstalledRow() throws Exception {
        install("com.u.one", 0);
        install("com.u.two", 0);
        install("com.u.sys", ApplicationInfo.FLAG_SYSTEM);

        // Only onCreate runs here, so the state before the screen is started can be checked.
        ActivityController<TallPicturesAmberYoungFeelCleaner> c = Robolectric.buildActivity(TallPicturesAmberYoungFeelCleaner.class).create();
        RecyclerView list = c.get().findViewById(R.id.bq);
        // The apps found on the worker thread reach the adapter's list only on the UI thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Spins in real time while the main looper has nothing queued, and stops as soon as the
        // worker posts its result; fails after 5 s.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        // The posted result has not been run yet, so the adapter still has no rows.
        assertEquals(0, list.getAdapter().getItemCount());
        TallPicturesAmberYoungFeelCleaner a = c.start().resume().visible().get();
        // Waits up to 5 s of real time for two row views, giving the looper 20 ms per round so
        // posts and layout proceed.
        for (long end = System.currentTimeMillis() + 5000; list.getChildCount() < 2; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // com.u.sys is absent because it carries FLAG_SYSTEM; the two user apps appear in the
        // asserted order.
        assertEquals("com.u.one com.u.two", title(list, 0) + " " + title(list, 1));

        // Taps the uninstall view od on row 1, the com.u.two row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.od).performClick();
        Intent delete = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.u.two", delete.getDataString());
        // The removal broadcast carries the package URI; a second of looper time lets the screen's
        // receiver drop that row from the adapter.
        a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.u.two")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("com.u.one", title(list, 0));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bo)).getText().toString();
    }

    /**
     * Each package gets a real 1000-byte file under the app's files dir as both source and public
     * source path.
     */
    private static void install(String pkg, int flags) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File apk = new File(ctx.getFilesDir(), pkg + ".bin");
        Files.write(apk.toPath(), new byte[1000]);
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.flags = flags;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(ctx.getPackageManager()).installPackage(pi);
    }
}
