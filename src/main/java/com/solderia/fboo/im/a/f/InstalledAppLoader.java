/*
 * Lists installed apps with their label, icon, APK size and modification time, loads icons for APK
 * files shown in list rows, and deletes the files chosen in category groups. It is a lazily
 * created singleton. loadAppList asks the package manager for every package and builds an AppInfo
 * for each one kept; with excludeSystemApps set it drops system, disabled and this app's own
 * packages. loadIconInto shows a cached icon at once, or parses the APK on a new thread, caches
 * the bitmap by absolute path and posts it back through a handler. deleteSelected works on a new
 * thread and deletes the selected paths found in categories 1 to 3.
 */
package com.solderia.fboo.im.a.f;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.CleanerApplication;
import com.solderia.fboo.im.a.v.AppInfo;
import com.solderia.fboo.im.a.v.Category;
import com.solderia.fboo.im.a.v.ItemEntry;
import com.solderia.fboo.util.FileTypes;
import com.solderia.fboo.util.IconCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppLoader {
    private static InstalledAppLoader instance;

    /**
     * When true, loadAppList skips system, disabled and self packages and records every kept app
     * as non-system.
     */
    private boolean excludeSystemApps = true;

    /**
     * Maps an APK's absolute path to its icon bitmap.
     */
    private IconCache<Object> iconCache = new IconCache<>();

    /**
     * The instance is created on the first call; the lock stops two first callers from each
     * building one.
     */
    public static InstalledAppLoader getInstance() {
        if (instance == null) {
            synchronized (InstalledAppLoader.class) {
                if (instance == null) {
                    instance = new InstalledAppLoader();
                }
            }
        }
        return instance;
    }

    private boolean isSystemApp(ApplicationInfo ai) {
        if (ai == null) {
            return false;
        }
        // Either flag counts, so a preinstalled app that has been updated is still treated as a
        // system app.
        boolean isPreinstalled = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        boolean isUpdatedSystemApp = (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        return isPreinstalled || isUpdatedSystemApp;
    }

    /**
     * File.length gives 0 for a missing file, and any exception, such as a null path, also ends in
     * 0.
     */
    private long getApkSize(ApplicationInfo ai) {
        try {
            String publicSrcDir = ai.publicSourceDir;
            return new File(publicSrcDir).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same pattern as getApkSize, but from sourceDir: 0 when the file is missing or the path
     * cannot be read.
     */
    private long getLastModified(ApplicationInfo ai) {
        try {
            String srcDir = ai.sourceDir;
            return new File(srcDir).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private List<PackageInfo> getInstalledPackages() {
        Context context = CleanerApplication.getAppContext().getApplicationContext();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = new ArrayList<>();
        try {
            // If the query throws, the empty list is returned and loadAppList yields no apps.
            packageInfos = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfos;
    }

    private boolean isDisabled(Context context, String packageName) {
        // Starting at true means a package whose info cannot be read counts as disabled and is
        // excluded.
        boolean isDisabled = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, 0);
            isDisabled = !ai.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDisabled;
    }

    private Drawable getAppIcon(Context context, String packageName) {
        if (packageName != null) {
            Context con = context.getApplicationContext();
            PackageManager pm = con.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                // Gives null when packageName is null or the package is not found.
                return info.applicationInfo.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public ArrayList<AppInfo> loadAppList() {
        List<PackageInfo> pkgInfoList = getInstalledPackages();
        ArrayList<AppInfo> appInfoList = new ArrayList<>();
        Context context = CleanerApplication.getAppContext();
        for (PackageInfo pkg : pkgInfoList) {
            AppInfo appInfo = new AppInfo();
            ApplicationInfo ai = pkg.applicationInfo;
            final boolean isSystemApp;
            if (excludeSystemApps) {
                // A package is skipped if it is a system app, is this app itself, or is disabled;
                // e.g. a disabled user app is left out.
                boolean shouldNotExclude = !(
                        isSystemApp(ai) || pkg.packageName.equals(context.getPackageName()) ||
                                isDisabled(CleanerApplication.getAppContext(), pkg.packageName));
                if (shouldNotExclude) {
                    appInfo.setPackageInfo(pkg);
                    appInfo.setPackageName(pkg.packageName);
                    appInfo.setAppName(getAppLabel(context, ai));
                    appInfo.setIcon(getAppIcon(context, pkg.packageName));

                    isSystemApp = false;
                } else {
                    continue;
                }
            } else {
                appInfo.setPackageInfo(pkg);
                appInfo.setPackageName(pkg.packageName);
                appInfo.setAppName(getAppLabel(context, ai));
                appInfo.setIcon(getAppIcon(context, pkg.packageName));

                // Only this branch records the real system flag; the excluding branch stores false
                // because system apps never get past its check.
                isSystemApp = isSystemApp(ai);
            }
            appInfo.setSystemApp(isSystemApp);
            appInfo.setApkSize(getApkSize(ai));
            appInfo.setLastModified(getLastModified(ai));

            appInfoList.add(appInfo);
        }
        // Sorted by AppInfo's own comparison order.
        Collections.sort(appInfoList);
        return appInfoList;
    }

    private String getAppLabel(Context context, ApplicationInfo ai) {
        Context con = context.getApplicationContext();
        PackageManager pm = con.getPackageManager();
        return ai.loadLabel(pm).toString();
    }

    public void loadIconInto(File file, ImageView imageView) {
        // The tag records which file the view shows now, so a late result for an earlier file can
        // be ignored.
        imageView.setTag(file.getAbsolutePath());
        final Bitmap bmp = getCachedIcon(file.getAbsolutePath());
        if (bmp != null) {
            imageView.setImageBitmap(bmp);
            return;
        } else {
            // Cleared first so a reused view does not keep the previous file's icon while loading.
            imageView.setImageBitmap(null);
        }
        // A no-arg Handler binds to the calling thread's looper, so loadIconInto must run on a
        // thread that has one, normally the UI thread.
        final Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                // A view rebound to another file since keeps that file's icon.
                if (obj != null && file.getAbsolutePath().equals(imageView.getTag())) {
                    imageView.setImageBitmap((Bitmap) obj);
                }
            }
        };
        // The APK is parsed on a worker thread; uiHandler uses the calling thread's looper, so
        // the icon is set there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                // The bitmap may be null, which the handler ignores.
                msg.obj = loadApkIcon(file);
                uiHandler.sendMessage(msg);
            }
        }).start();
    }

    private Bitmap loadApkIcon(File file) {
        final PackageManager pm = CleanerApplication.getAppContext().getPackageManager();
        final String packageFile = file.getAbsolutePath();
        // Null for an archive without application info, so no earlier archive's icon is used.
        Bitmap cachedIcon = null;
        // Only applicationInfo is used from the parsed archive.
        final PackageInfo info = pm.getPackageArchiveInfo(packageFile, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            if (info.applicationInfo != null) {
                // Pointing both source paths at the archive makes loadIcon read the icon from that
                // APK file, which is not installed.
                info.applicationInfo.sourceDir = packageFile;
                info.applicationInfo.publicSourceDir = packageFile;
                Drawable icon = info.applicationInfo.loadIcon(pm);
                if (icon instanceof BitmapDrawable) {
                    cachedIcon = ((BitmapDrawable) icon).getBitmap();
                } else {
                    // Any drawable that is not a BitmapDrawable is replaced by the R.drawable.hq
                    // resource.
                    cachedIcon = BitmapFactory.decodeResource(CleanerApplication.getAppContext().getResources(), R.drawable.hq);
                }
            }
        } else {
            // An archive that cannot be parsed also gets the R.drawable.hq fallback.
            cachedIcon = BitmapFactory.decodeResource(CleanerApplication.getAppContext().getResources(), R.drawable.hq);
        }
        cacheIcon(packageFile, cachedIcon);
        return cachedIcon;
    }

    private void cacheIcon(String path, Bitmap bitmap) {
        // The first bitmap stored for a path is kept; later loads do not replace it.
        Bitmap bmp = getCachedIcon(path);
        if (bmp == null) {
            iconCache.put(path, bitmap);
        }
    }

    private Bitmap getCachedIcon(String key) {
        return iconCache.get(key);
    }

    /**
     * categories must hold at least four entries, since positions 0 to 3 are read.
     */
    public void deleteSelected(final List<Category> categories) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                collectPaths(categories.get(0));
                final List<String> cleanFiles = collectAllPaths(categories);
                deleteAll(cleanFiles);
            }
        }).start();
    }

    private List<String> collectPaths(Category category) {
        List<ItemEntry> items = category.getItems();
        List<String> files = new ArrayList<>();
        if (items != null) {
            for (ItemEntry itemEntry : items) {
                if (itemEntry.isSelected()) {
                    // Only entries whose isSelected is true are collected; a null item list gives
                    // an empty result.
                    files.add(itemEntry.getFileItem().getPath());
                }
            }
        }
        return files;
    }

    private List<String> collectAllPaths(List<Category> categories) {
        List<String> files = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            Category c = categories.get(i);
            files.addAll(collectPaths(c));
        }
        return files;
    }

    private boolean deleteAll(List<String> files) {
        // Stops at the first path whose delete throws and returns false, so later paths are not
        // tried; returns true when every delete returns.
        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i);
            try {
                FileTypes.deleteFile(path);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
