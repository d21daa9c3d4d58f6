/*
 * Lists the installed apps that are neither system apps nor this app, through AppUninstallAdapter.
 * The adapter is bound to an empty list first. A background thread then reads the package list and
 * builds an AppInfo for each app with its label, icon, last update date and APK size. It posts the
 * batch to the UI thread, which appends it and notifies the adapter once.
 */
package com.solderia.fboo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.im.apps.SpacingDecoration;
import com.solderia.fboo.im.apps.model.AppInfo;
import com.solderia.fboo.im.apps.uninstall.AppUninstallAdapter;
import com.solderia.fboo.util.ConfigHelper;
import com.solderia.fboo.util.DateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TallPicturesAmberYoungFeelCleaner extends BaseActivity {

    private RecyclerView appRecycler;
    private View backButton;
    private TextView titleText;
    private List<AppInfo> appList;

    /**
     * 禁用RecyclerView的change动画效果
     */
    public static void disableChangeAnimations(RecyclerView recyclerView) {
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a5;
    }

    /**
     * Loads the app list here, which needs appRecycler and titleText from initViews to be set
     * already.
     */
    @Override
    protected void initListeners() {
        // 初始化页面已安装应用及读取数据
        loadInstalledApps();

        backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void initViews() {
        appRecycler = findViewById(R.id.bq);
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores 1 under KEY_IS_SCORE each time this screen is destroyed, including when the back
        // button finishes it.
        ConfigHelper.putInt(this, "KEY_IS_SCORE", 1);
    }

    /**
     * 加载并显示设备上安装的非系统应用列表
     *
     * <p>从PackageManager获取所有非系统应用信息，包括包名、应用名、图标、更新时间和大小等信息，
     * 并更新到RecyclerView中显示。</p>
     */
    protected void loadInstalledApps() {
        titleText.setText(getString(R.string.dq));

        // 设置数据源
        appList = new ArrayList<>();

        // 禁用应用图标闪烁效果
        disableChangeAnimations(appRecycler);
        // 设置间距
        appRecycler.addItemDecoration(new SpacingDecoration(23));
        // appList is still empty when passed here; it is the list the UI-thread callback fills
        // later.
        AppUninstallAdapter adapter = new AppUninstallAdapter(this, appList);
        appRecycler.setAdapter(adapter);

        // The apps are collected on this thread and handed to the adapter's list on the UI
        // thread, with one notification, after the loop.
        new Thread(() -> {
            List<AppInfo> found = new ArrayList<>();
            // 获取包管理器
            PackageManager packageManager = getPackageManager();

            // 获取所有已安装的包信息
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : packageInfos) {
                // 判断是否为系统应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }

                // 排除当前应用
                if (!getPackageName().equals(packageInfo.packageName)) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(packageInfo.packageName);
                    appInfo.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    appInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                    // The version field receives the formatted last update time, not a version
                    // name.
                    appInfo.setVersionName(DateFormatUtil.format(packageInfo.lastUpdateTime));
                    // Size is the byte length of the APK at publicSourceDir, formatted for
                    // display; split APKs and app data are not counted.
                    appInfo.setSize(Formatter.formatFileSize(TallPicturesAmberYoungFeelCleaner.this, new File(packageInfo.applicationInfo.publicSourceDir).length()));
                    found.add(appInfo);
                }
            }

            runOnUiThread(() -> {
                appList.addAll(found);
                // The list was empty before this, so the new rows are 0 to found.size() - 1; an
                // empty result notifies a range of 0 items.
                adapter.notifyItemRangeInserted(0, found.size());
            });
        }).start();
    }
}
