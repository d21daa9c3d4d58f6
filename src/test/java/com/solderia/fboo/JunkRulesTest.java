/*
 * Checks the junk-scanning pieces one at a time rather than through a screen: FileScanner's depth
 * limit and grouping, the order in which ScanManager reports its lists, which installed packages
 * InstalledAppLoader keeps, how icon loads race on one view, and how ScanAdapter's group checkbox
 * changes selection and the reported total. Each test seeds its own files on external storage or
 * its own packages in the shadow package manager. Asynchronous results are awaited by polling, or
 * in scan() by a latch plus a join on the thread that delivered the callback, so any extra
 * callback from that thread is still counted.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solderia.fboo.im.a.a.FileScanner;
import com.solderia.fboo.im.a.f.InstalledAppLoader;
import com.solderia.fboo.im.a.f.ScanManager;
import com.solderia.fboo.im.a.l.ProgressCallback;
import com.solderia.fboo.im.a.v.AppInfo;
import com.solderia.fboo.im.a.v.Category;
import com.solderia.fboo.im.a.v.FileItem;
import com.solderia.fboo.im.a.v.ItemEntry;
import com.solderia.fboo.im.a.v.ScanResult;
import com.solderia.fboo.module.junk.adapter.ScanAdapter;
import com.solderia.fboo.module.junk.listener.ScanAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JunkRulesTest {

    /** FileScanner: files down to depth 3 are found, deeper ones not; one group per kind; categories reported once. */
    @Test
    public void fileScannerDepthAndGrouping() throws Exception {
        file("a.apk");
        // Relative to the storage root, p.jpg sits inside three folders and is found; q.jpg sits
        // inside four and is not.
        file("d1/d2/d3/p.jpg");
        file("d1/d2/d3/d4/q.jpg");
        file("d1/v.mp4");
        assertEquals("[[a.apk], [p.jpg], [v.mp4]]", scan());
        File root = Environment.getExternalStorageDirectory();
        // Moving d3 to the root leaves q.jpg under d3/d4, only two folders deep, so the second
        // scan also finds it; a fresh FileScanner is made for each scan.
        assertTrue(new File(root, "d1/d2/d3").renameTo(new File(root, "d3")));
        assertEquals("[[a.apk], [p.jpg, q.jpg], [v.mp4]]", scan());
    }

    /** ScanManager: the bundle comes once, only after both the categories and the (empty) app list are in. */
    @Test
    public void scanManagerPublishesOnlyWithBothLists() throws Exception {
        file("p.jpg");
        List<String> events = new ArrayList<>();
        ScanManager.getInstance().start(new ScanManager.ScanListener() {
            public void onScanStarted() {
            }

            public void onItemFound(FileItem file) {
            }

            public void onBundleReady(ScanResult r) {
                events.add("bundle" + r.getImageItems().size());
            }

            public void onListLoaded(ArrayList<FileItem> apps) {
                events.add("list" + apps.get(0).getChildren().size());
            }

            public void onCategoriesReady(ArrayList<FileItem> a, ArrayList<FileItem> b, ArrayList<FileItem> c) {
                events.add("cats");
            }

            public void onItemUpdated(FileItem fileItem) {
            }
        });
        // First stage: idle() runs only tasks that are due now, and at that point the categories
        // must be the only event.
        for (long end = System.currentTimeMillis() + 5000; !events.contains("cats"); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[cats]", events.toString());
        // Second stage: advancing the clock 35 ms per pass lets delayed posts run until the app
        // list and the bundle arrive.
        for (long end = System.currentTimeMillis() + 5000; events.size() < 3; Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35));
        }
        // A further second of looper time must bring no repeat, which is how the test shows that
        // the bundle is sent only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // list0 means the first list entry has no children, since no package was installed;
        // bundle1 counts the one seeded image, and it must come after the list.
        assertEquals("[cats, list0, bundle1]", events.toString());
    }

    /** InstalledAppLoader.loadAppList leaves out system, updated system, disabled apps and this app. */
    @Test
    public void loadAppListExclusions() {
        // Each other package differs from com.u.keep in exactly one way: the system flag, the
        // updated-system flag, or enabled set to false.
        install("com.u.keep", 0, true);
        install("com.u.sys", ApplicationInfo.FLAG_SYSTEM, true);
        install("com.u.upd", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true);
        install("com.u.off", 0, false);
        List<String> names = new ArrayList<>();
        for (AppInfo app : InstalledAppLoader.getInstance().loadAppList()) {
            names.add(app.getPackageName());
        }
        assertEquals("[com.u.keep]", names.toString());
    }

    /** InstalledAppLoader.loadIconInto: a view rebound to another file keeps that file's icon when the earlier load ends. */
    @Test
    public void iconLoadKeepsTheLatestFile() throws Exception {
        File a = file("icons/a.apk");
        File b = file("icons/b.apk");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        InstalledAppLoader.getInstance().loadIconInto(b, view);
        // Waits up to 500 rounds, about 10 s of real time, for the first load of b to set an icon.
        for (int i = 0; i < 500 && icon(view) == null; i++) {
            idleAWhile();
        }
        Bitmap iconB = icon(view);
        // Loading a and then b again on the same view starts a race, in which the load for a must
        // not overwrite b's icon when it finishes late.
        InstalledAppLoader.getInstance().loadIconInto(a, view);
        InstalledAppLoader.getInstance().loadIconInto(b, view);
        for (int i = 0; i < 50; i++) {
            idleAWhile();
            // assertSame rather than assertEquals: across 50 rounds the view must keep the very
            // same Bitmap object that b's first load produced.
            assertSame(iconB, icon(view));
        }
    }

    private static Bitmap icon(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void idleAWhile() throws InterruptedException {
        // Looper time moves on so that posted results are applied, and the real sleep gives loader
        // threads time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    /** ScanAdapter: unticking a group unselects its entries and drops the reported total, down to "0B". */
    @Test
    public void scanAdapterGroupUntick() {
        ArrayList<Category> cats = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            cats.add(new Category());
            cats.get(i).setSelected(true);
        }
        // Two 1024-byte entries go to category 1 and one 512-byte entry to category 2, which
        // become groups 1 and 2 as the getChild checks show; the total is 1024 + 1024 + 512 = 2560
        // bytes, printed as 2.50KB.
        ScanResult r = new ScanResult();
        r.getApkItems().add(entry(1024, 1));
        r.getApkItems().add(entry(1024, 1));
        r.getVideoItems().add(entry(512, 2));
        List<String> titles = new ArrayList<>();
        ScanAdapter adapter = new ScanAdapter(RuntimeEnvironment.getApplication(), cats);
        adapter.setListener(new ScanAdapterListener() {
            public void onTitleChanged(String title, long size) {
                titles.add(title + "=" + size);
            }

            public void onGroupToggled(boolean expanded, int groupPosition) {
            }
        });
        adapter.addResult(r);
        untick(adapter, 1);
        // Unticking group 1 clears both of its entries but leaves group 2's entry selected.
        assertFalse(adapter.getChild(1, 0).isSelected() || adapter.getChild(1, 1).isSelected());
        assertTrue(adapter.getChild(2, 0).isSelected());
        untick(adapter, 2);
        // There are three titles for two unticks: one total is reported before the first untick,
        // then 2560 − 2048 = 512 after group 1, then 0 after group 2, printed as 0B.
        assertEquals("[2.50KB=2560, 512B=512, 0B=0]", titles.toString());
    }

    private static void untick(ScanAdapter adapter, int group) {
        // getGroupView is called directly with a null convertView and a throwaway parent, and the
        // click goes to the checkbox inside the returned view.
        adapter.showGroup(group);
        adapter.getGroupView(group, true, null, new FrameLayout(RuntimeEnvironment.getApplication()))
                .findViewById(com.facebook.R.id.checkbox).performClick();
    }

    private static ItemEntry entry(long size, int category) {
        FileItem f = new FileItem();
        f.setSize(size);
        // Each entry is marked selected up front, so the starting total counts every entry.
        ItemEntry e = new ItemEntry(f, category);
        e.setSelected(true);
        return e;
    }

    private static void install(String pkg, int flags, boolean enabled) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        // No source file is set here, so only flags and enabled decide whether loadAppList keeps
        // the package.
        pi.applicationInfo.flags = flags;
        pi.applicationInfo.enabled = enabled;
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx.getPackageManager()).installPackage(pi);
    }

    private static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        // Every seeded file is 100 bytes, since only names and placement matter for these tests.
        Files.write(f.toPath(), new byte[100]);
        return f;
    }

    private static String scan() throws Exception {
        // A thread-safe list, because the callback may arrive on the scanner's thread while the
        // test thread reads the list.
        List<String> calls = new CopyOnWriteArrayList<>();
        // A one-element array lets the anonymous callback store the thread that called it.
        Thread[] worker = new Thread[1];
        CountDownLatch done = new CountDownLatch(1);
        new FileScanner(new ProgressCallback() {
            public void onScanStarted() {
            }

            public void onItemFound(FileItem file) {
            }

            public void onCategoriesReady(ArrayList<FileItem> apk, ArrayList<FileItem> img, ArrayList<FileItem> vid) {
                calls.add("[" + names(apk) + ", " + names(img) + ", " + names(vid) + "]");
                worker[0] = Thread.currentThread();
                done.countDown();
            }
        }).startScan();
        // The latch gives up after 5 s; join then waits for that callback thread to end, so a
        // second onCategoriesReady from it would appear in calls before the size check.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        worker[0].join(5000);
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    private static String names(ArrayList<FileItem> groups) {
        List<String> names = new ArrayList<>();
        for (FileItem group : groups) {
            for (FileItem f : group.getChildren()) {
                names.add(f.getName());
            }
        }
        // Sorted so that the string does not depend on the order in which files were found.
        Collections.sort(names);
        return names.toString();
    }
}
