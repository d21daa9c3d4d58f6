/*
 * Runs the app's home screen: it asks for storage access and passes the answer to AdSdk as
 * consent, shows either a ball panel or a RAM gauge, and routes taps on the feature cards to other
 * screens. Several cards choose between two destinations by a static flag. A tap reads the flag
 * and schedules a task on the one shared Timer that clears it after adDelayMs, so the choice lasts
 * across instances of this activity for the life of the process. initViews and initListeners find
 * the views and wire the clicks. onResume then refreshes the rating prompt, the panel choice and
 * the SDK, in that order.
 */
package com.solderia.fboo;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.ads.AdSdk;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.AppListUtil;
import com.solderia.fboo.util.ConfigHelper;
import com.solderia.fboo.util.DensityHelper;
import com.solderia.fboo.util.MemoryFormatUtil;
import com.solderia.fboo.util.PermissionUtil;
import com.solderia.fboo.util.RatePromptUtil;
import com.solderia.fboo.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * APP主界面
 */
public class PrettyPink extends BaseActivity implements View.OnClickListener {

    /**
     * Delay for every reset task: 6 × 60 × 1000 = 360000 ms, so a tap at time t clears its flag at
     * t + 360000 ms.
     */
    private int adDelayMs = 6 * 60 * 1000; // 6分钟
    /**
     * One timer thread for the whole process runs every click's reset.
     */
    private static final Timer timer = new Timer();
    /**
     * Static, so it outlives this activity. While false, the next ball or boost tap opens
     * LookChessPinkEnglish and sets it; while true, that tap opens EasyAirplaneBooks if the click
     * code also reads 1. Reset tasks write it from the timer thread.
     */
    public static boolean interstitialShown = false;
    /**
     * Starts true, which makes showRateDialogIfNeeded use the no-argument prompt; the branch that
     * passes this activity runs only after the flag has been set false, and then sets it back to
     * true.
     */
    public static boolean ratePending = true;

    /**
     * Per-card switches for the junk, battery and cooler taps, read in onClick and cleared by that
     * card's timer task after adDelayMs.
     */
    public static boolean junkTipShown = false;
    public static boolean batteryTipShown = false;
    public static boolean coolerTipShown = false;
    public static boolean noticeShown = false;

    // UI组件
    private ImageView adIcon, menuButton, adBadge;
    private TextView memoryText;
    private View junkCard, batteryCard, coolerCard, mediaCard, boostCard, ballPanel, ramPanel;
    private GreenShearWhiteDance ramGauge; // 内存地位球视图
    /**
     * Replaced by a new popup on each menu tap; the contact and about branches of onClick dismiss
     * whichever popup was built last.
     */
    private PopupWindow menuPopup;

    // 动画
    private ValueAnimator percentAnimator;
    /**
     * Both animators are kept in fields so onPause and updateBallState can cancel a count-up that
     * is still running.
     */
    private ValueAnimator ramAnimator;

    // 状态控制
    private long lastBackPressTime = 0;
    /**
     * Set from the negation of what AdSdk.applyConsent returns after the permission answer; while
     * true, the SDK init listener applies a refusal.
     */
    private boolean storageDenied = false;

    @Override
    protected void initViews() {
        // Runs before the views are looked up, so the permission request goes out as soon as the
        // screen is built; if both permissions are already held, consent is applied at once
        // instead.
        requestStoragePermissions();
        junkCard = findViewById(R.id.hj);
        memoryText = findViewById(R.id.kp);
        batteryCard = findViewById(R.id.hf);
        coolerCard = findViewById(R.id.hh);
        mediaCard = findViewById(R.id.hd);
        adIcon = findViewById(R.id.b7);
        menuButton = findViewById(R.id.i9);
        boostCard = findViewById(R.id.hm);
        ballPanel = findViewById(R.id.hg);
        ramGauge = findViewById(R.id.kq);
        ramPanel = findViewById(R.id.hl);
        adBadge = findViewById(R.id.he);

        // Fires when the SDK finishes its init, which onResume starts each time. The anonymous
        // listener holds this activity, and onDestroy removes it with setInitListener(null).
        AdSdk.setInitListener(new AdSdk.InitListener() {
            @Override
            public void onInit() {
                if (storageDenied) {
                    AdSdk.applyConsent(PrettyPink.this, false);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Reset to 0 on every start. The ball and boost clicks open the alternate screen only
        // while this key reads 1.
        ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 0);
        // Stores 2 on every start, so the check in onResume shows the ball panel unless the key is
        // changed before then.
        ConfigHelper.putInt(this, "KEY_SHOW_WHAT_BALL", 2);
        // All cards route to this activity's onClick, which picks the branch by view id.
        junkCard.setOnClickListener(this);
        batteryCard.setOnClickListener(this);
        coolerCard.setOnClickListener(this);
        mediaCard.setOnClickListener(this);
        adIcon.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        boostCard.setOnClickListener(this);
        ramPanel.setOnClickListener(this);
        ramGauge.setOnClickListener(this);
    }

    /**
     * Asks for both read and write storage when either one is missing; the answer arrives in
     * onRequestPermissionsResult under request code 1.
     */
    private void requestStoragePermissions() {
        if (!PermissionUtil.hasPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE) || !PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    1
            );
        } else {
            // 用户之前已授予权限
            AdSdk.applyConsent(this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen: rating prompt first, then the panel choice, then
        // AdSdk.initSdk, whose init listener may apply a refusal.
        showRateDialogIfNeeded();
        updateBallState();
        AdSdk.initSdk();
    }

    private void showRateDialogIfNeeded() {
        // A stored score of 2 ends the method with no prompt; any other value, including the
        // default 0, goes on to one of the two prompt calls.
        int score = ConfigHelper.getInt(this, "KEY_SCORE", 0);
        if (score == 2) {
            return;
        }

        if (ratePending) {
            RatePromptUtil.showRateDialog();
        } else {
            RatePromptUtil.showRateDialog(this);
            ratePending = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Only the first result, READ_EXTERNAL_STORAGE, decides the consent; an empty array,
            // as when the request is interrupted, counts as refused.
            if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // storageDenied follows the return of applyConsent, not the grant itself: a grant
                // whose apply returns false still sets it true.
                storageDenied = !AdSdk.applyConsent(this, true);
            } else {
                storageDenied = !AdSdk.applyConsent(this, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void onBackPressed() {
        // Leaving needs two presses within 2000 ms. A press at t shows the hint toast and stores
        // t; another at t + 1500 ms closes the screen, while one at t + 2500 ms shows the toast
        // again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.show(this, getString(R.string.aq));
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSdk.setInitListener(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the gauge count-up while the screen is hidden; refreshMemoryStats builds fresh
        // animators on the next resume if the RAM panel is chosen.
        if (ramAnimator != null) {
            ramAnimator.cancel();
        }
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
    }

    private void updateBallState() {
        // The default 1 applies only when nothing is stored. A value of 2 shows the ball panel and
        // stops any gauge animation; any other value refreshes the memory numbers and then shows
        // the RAM panel.
        if (ConfigHelper.getInt(this, "KEY_SHOW_WHAT_BALL", 1) == 2) {
            ballPanel.setVisibility(View.VISIBLE);
            ramPanel.setVisibility(View.GONE);
            if (percentAnimator != null) {
                percentAnimator.cancel();
            }
            if (ramAnimator != null) {
                ramAnimator.cancel();
            }
        } else {
            refreshMemoryStats();
            ramPanel.setVisibility(View.VISIBLE);
            ballPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Reads total and free memory, converts both to GB with 4 decimals and shows used over total.
     * Example: total 4.0 and free 1.5 give used 2.5 and percentage (int)(2.5 / 4.0 × 100) = 62. A
     * zero total makes the division NaN, and the int cast turns that into 0.
     */
    private void refreshMemoryStats() {
        // 获取最新内存数据
        long totalMemoryBytes = AppListUtil.getTotalMemory(this);
        long availableMemoryBytes = AppListUtil.getAvailableMemory(this);
        float totalMemoryGB = (float) MemoryFormatUtil.bytesToGb(totalMemoryBytes, 4);
        float availableMemoryGB = (float) MemoryFormatUtil.bytesToGb(availableMemoryBytes, 4);
        float usedMemoryGB = totalMemoryGB - availableMemoryGB;
        int memoryUsagePercentage = (int) ((usedMemoryGB / totalMemoryGB) * 100);

        // The pattern keeps two decimals and drops a zero integer part, so 2.5 shows as 2.50 but
        // 0.5 shows as .50.
        DecimalFormat df = new DecimalFormat("#.00");
        String usedMemoryText = df.format(usedMemoryGB);
        String totalMemoryText = df.format(totalMemoryGB);
        memoryText.setText(usedMemoryText + "GB" + "/" + totalMemoryText + "GB");
        // The gauge first gets its final values, then both animators count it up from 0.
        ramGauge.setRamMax(totalMemoryGB);
        ramGauge.setRamCurrent(usedMemoryGB);
        ramGauge.setPercentage(memoryUsagePercentage);

        // Percentage and used GB run as two linear 1200 ms animations, so both readings reach
        // their final values together.
        percentAnimator = ValueAnimator.ofFloat(0, memoryUsagePercentage);
        percentAnimator.setInterpolator(new LinearInterpolator());
        percentAnimator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            ramGauge.setPercentage((int) v);
        });
        percentAnimator.setDuration(1200);
        percentAnimator.start();

        ramAnimator = ValueAnimator.ofFloat(0, usedMemoryGB);
        ramAnimator.setInterpolator(new LinearInterpolator());
        ramAnimator.addUpdateListener(animation -> {
            float v = (float) ramAnimator.getAnimatedValue();
            ramGauge.setRamCurrent(v);
        });
        ramAnimator.setDuration(1200);
        ramAnimator.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Class<?> targetActivity;

        // Media card: opens CleanHomeActivity only when both storage permissions are held.
        // Otherwise it requests them again under code 1 and stays here, so the tap must be
        // repeated after granting.
        if (id == R.id.hd) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                targetActivity = CleanHomeActivity.class;
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        1
                );
                return;
            }
            // 启动目标 Activity
            BaseActivity.launch(PrettyPink.this, targetActivity);
        } else if (id == R.id.kq) {
            // Each click schedules a reset on the shared timer that clears interstitialShown and
            // the click code after adDelayMs. Earlier resets are not cancelled, so repeated clicks
            // leave several pending.
            int clickCode = ConfigHelper.getInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 0);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    interstitialShown = false;
                    ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 0);
                }
            };
            timer.schedule(timerTask, adDelayMs);

            // Example: a first tap with the flag false opens LookChessPinkEnglish and sets the
            // flag. A second tap within adDelayMs opens EasyAirplaneBooks only if the click code
            // reads 1; otherwise it opens LookChessPinkEnglish again.
            if (interstitialShown && clickCode == 1) {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, EasyAirplaneBooks.class);
            } else {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, LookChessPinkEnglish.class);
                interstitialShown = true;
            }
        } else if (id == R.id.hm) {
            // The boost card repeats the ball branch step for step, with the same flag, key and
            // timer, so a tap on either card changes where the next tap on the other one goes.
            int clickCode = ConfigHelper.getInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 0);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    interstitialShown = false;
                    ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 0);
                }
            };
            timer.schedule(timerTask, adDelayMs);

            if (interstitialShown && clickCode == 1) {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, EasyAirplaneBooks.class);
            } else {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, LookChessPinkEnglish.class);
                interstitialShown = true;
            }
        } else if (id == R.id.hh) {
            // Opens MediaCleanActivity while coolerTipShown is true, otherwise CoolerScanActivity. The
            // timer clears the flag after adDelayMs.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    coolerTipShown = false;
                }
            };
            timer.schedule(timerTask, adDelayMs);
            if (coolerTipShown) {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, MediaCleanActivity.class);
                coolerTipShown = true;
            } else {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, CoolerScanActivity.class);
            }
        } else if (id == R.id.hf) {
            // Battery card: while batteryTipShown is true it opens
            // FavouriteRoomPlayBooksTenderDrive, otherwise BatteryScanActivity; the reset task
            // clears the flag and stores 0 under KEY_BATTERY_IS_CLICK.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    batteryTipShown = false;
                    ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_BATTERY_IS_CLICK", 0);
                }
            };
            timer.schedule(timerTask, adDelayMs);
            if (batteryTipShown) {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, FavouriteRoomPlayBooksTenderDrive.class);
                batteryTipShown = true;
            } else {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, BatteryScanActivity.class);
            }
        } else if (id == R.id.hj) {
            // The junk card follows the same pattern: CleanMenuActivity while junkTipShown is
            // true, KindChessTripGreat otherwise, with KEY_JUNK_IS_CLICK reset to 0 by the timer
            // task.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    junkTipShown = false;
                    ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_JUNK_IS_CLICK", 0);
                }
            };
            timer.schedule(timerTask, adDelayMs);

            if (junkTipShown) {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, CleanMenuActivity.class);
                junkTipShown = true;
            } else {
                // 启动目标 Activity
                BaseActivity.launch(PrettyPink.this, KindChessTripGreat.class);
            }
        } else if (id == R.id.b7) {
            BaseActivity.launch(PrettyPink.this, KitesTiredSmellBookDoctor.class);
            // The badge stays hidden for the rest of this view's life once the ad icon has been
            // tapped.
            adBadge.setVisibility(View.GONE);
        } else if (id == R.id.i9) {
            showMenuPopup();
        } else if (id == R.id.kg) {
            // The kg and kf ids belong to the popup layout, whose two buttons use this same
            // listener.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dm));

            // startActivity throws when no app handles the mail intent, so the failure is only
            // logged and the popup is still dismissed.
            try {
                startActivity(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            menuPopup.dismiss();
        } else if (id == R.id.kf) {
            // 启动目标 Activity
            BaseActivity.launch(PrettyPink.this, GamesThankGrandparentsThin.class);
            menuPopup.dismiss();
        }
    }

    /**
     * Builds a new focusable 120 × 93 dp popup on every menu tap and places it at the window's top
     * right.
     */
    private void showMenuPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.c8, null);
        View contactButton = popupView.findViewById(R.id.kg);
        View aboutButton = popupView.findViewById(R.id.kf);

        contactButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);

        int width = DensityHelper.dp2px(this, 120);
        int height = DensityHelper.dp2px(this, 93);
        menuPopup = new PopupWindow(popupView, width, height, true);
        // With a background set and outside touches allowed, a tap outside the popup dismisses it;
        // the transparent drawable adds no visible frame.
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopup.setOutsideTouchable(true);
        menuPopup.setTouchable(true);

        int xOffset = DensityHelper.dp2px(this, 8);
        int yOffset = DensityHelper.dp2px(this, 68);
        // With TOP|RIGHT gravity the x offset counts from the right edge, so the popup sits 8 dp
        // left of it and 68 dp below the top.
        menuPopup.showAtLocation((View) findViewById(R.id.i9), Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
    }
}
