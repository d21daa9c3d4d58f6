/*
 * Drives the clean home screen under Robolectric against a fake media store and two fake installed
 * packages, then reads the figures the activity fills in. The test seeds MediaStoreProvider rows,
 * and install() writes a real file for each package so that sizes can be read from each source
 * path. The activity is built only after all of this data is in place. Results arrive
 * asynchronously, so the test polls one field until it is filled before checking the rest. It then
 * clicks the button and reads the next started activity from the shadow.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CleanHomeTest {

    /** Job 11: clean home shows media sizes, app count and APK total, and its clean button opens the uninstall list. */
    @Test
    public void showsSizesAndOpensUninstallList() throws Exception {
        MediaStoreProvider.register();
        // 3 << 20 is 3,145,728 bytes, shown below as 3.00MB; the two image rows add up to 700 +
        // 800 = 1500 bytes, and 1500 / 1024 ≈ 1.465 is shown as 1.46KB.
        MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/s/v.mp4", 3 << 20, "video/mp4", 1);
        MediaStoreProvider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/s/a.mp3", 2048, "audio/mpeg", 1);
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/s/p.jpg", 700, "image/jpeg", 1);
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/s/q.jpg", 800, "image/jpeg", 1);
        install("com.u.one", 1024);
        install("com.u.two", 2048);

        CleanHomeActivity a = Robolectric.buildActivity(CleanHomeActivity.class).setup().get();
        TextView count = a.findViewById(R.id.bp);
        // Polls until the text is set, with a 5 s deadline that fails the assertion; each pass
        // runs queued main-looper tasks and sleeps so other threads can post their results.
        for (long end = System.currentTimeMillis() + 5000; count.getText().length() == 0; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2 apps", count.getText().toString());
        // The two package files are 1024 + 2048 = 3072 bytes, which is 3.00KB.
        assertEquals("3.00KB", text(count.getRootView(), R.id.bj));
        View media = a.findViewById(R.id.ht);
        assertEquals("3.00MB", text(media, R.id.oo));
        assertEquals("2.00KB", text(media, R.id.bw));
        assertEquals("1.46KB", text(media, R.id.kc));

        // Only the class name of the started intent is checked; the next activity is not actually
        // launched.
        a.findViewById(R.id.od).performClick();
        assertEquals(TallPicturesAmberYoungFeelCleaner.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Writes size zero bytes into the app's files directory and points both sourceDir and
     * publicSourceDir at that file, so anything reading the package's source file sees exactly
     * size bytes; flags stay zero, so the package is not marked as a system app.
     */
    private static void install(String pkg, int size) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File apk = new File(ctx.getFilesDir(), pkg + ".bin");
        Files.write(apk.toPath(), new byte[size]);
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(ctx.getPackageManager()).installPackage(pi);
    }
}
