/*
 * Runs the junk scan screen end to end: it seeds three files on external storage and one installed
 * package whose source file is 30000 bytes, lets the scan fill the adapter's four groups, checks
 * their summaries and then triggers cleaning. The await helper both polls a condition and advances
 * the main looper's clock, so delayed posts from the scan and the clean also run. Cleaning is
 * checked in two stages: the next activity is started at once, and the files disappear only later.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.module.junk.adapter.ScanAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    /** Job 4: junk scan finds files and app cache, shows group sizes, cleans the selection and opens the result. */
    @Test
    public void scansShowsGroupSizesAndCleans() throws Exception {
        File apk = file("Download/old.apk", 1000);
        File jpg = file("DCIM/Camera/x/p.jpg", 2048);
        File mp4 = file("Movies/v.mp4", 3000);
        Context ctx = RuntimeEnvironment.getApplication();
        File base = new File(ctx.getFilesDir(), "base.bin");
        Files.write(base.toPath(), new byte[30000]);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.u.game";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = base.getPath();
        shadowOf(ctx.getPackageManager()).installPackage(pi);

        KindChessTripGreat a = Robolectric.buildActivity(KindChessTripGreat.class).setup().get();
        ScanAdapter adapter = (ScanAdapter) ((ExpandableListView) a.findViewById(R.id.fj)).getExpandableListAdapter();
        await(() -> {
            for (int g = 0; g < 4; g++) {
                if (adapter.getGroup(g).getSummary().isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        String sums = "";
        for (int g = 0; g < 4; g++) {
            sums += adapter.getGroup(g).getSummary() + " ";
        }
        // Groups 1 to 3 line up with the seeded files: the 1000-byte APK stays under 1024 and
        // prints in bytes as 1000B, the 3000-byte video is 3000 / 1024 ≈ 2.93KB, and the 2048-byte
        // image is 2.00KB; group 0 holds the installed package's entry.
        assertEquals("1.95KB 1000B 2.93KB 2.00KB ", sums);
        assertEquals("com.u.game", adapter.getChild(0, 0).getFileItem().getPackageName());
        assertEquals(View.VISIBLE, a.findViewById(R.id.gy).getVisibility());

        a.findViewById(R.id.gy).performClick();
        assertEquals(CleanMenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Deletion finishes after the click has returned, so the test waits until all three seeded
        // files are gone.
        await(() -> !apk.exists() && !jpg.exists() && !mp4.exists());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Fails after 10 s; idleFor moves the looper clock on by 35 ms each pass, so tasks posted
        // with a delay also run, whereas idle() runs only what is due now.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35));
        }
    }

    private static File file(String path, int size) throws Exception {
        // Paths are relative to the external storage root, and parent directories are created
        // first so that nested paths like DCIM/Camera/x can be written.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        return f;
    }
}
