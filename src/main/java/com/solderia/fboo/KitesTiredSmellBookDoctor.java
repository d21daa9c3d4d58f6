/*
 * Shows a rocking loading icon while requesting ad 600002, and closes the activity as soon as that
 * ad is shown. If loading fails, or 8 seconds pass, the animation stops, the icon is replaced and
 * the skip text appears; tapping it finishes the activity. onDestroy releases the ad holder
 * returned by AdSdk.showAd.
 */
package com.solderia.fboo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;
import com.shear.AdHandle;
import com.shear.AdHolder;
import com.shear.AdLoadCallback;

import app.ads.AdSdk;

public class KitesTiredSmellBookDoctor extends BaseActivity implements View.OnClickListener {

    private TextView skipText;
    private ImageView loadingIcon;
    private AdHolder adLoader;
    private ObjectAnimator rotateAnimator;

    private void startAdLoading() {
        // Keyframes of -11, 0, 11 and -11 degrees over 500 ms, looped without end until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", new float[]{-11, 0, 11, -11});
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
        adLoader = AdSdk.showAd(600002, this, 1, new AdLoadCallback() {
            @Override
            public void onFail() {
                super.onFail();
                rotateAnimator.cancel();
                loadingIcon.animate().rotation(0f).start();
                loadingIcon.setImageResource(R.drawable.h7);
                skipText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(AdHandle adHandle) {
                // A null or already released handle is ignored, which leaves the 8-second timeout
                // to show the skip text.
                if (adHandle != null && !adHandle.isRelease()) {
                    adHandle.show();
                }
            }

            @Override
            public void onShow() {
                super.onShow();
                rotateAnimator.cancel();
                finish();
            }
        });
        // This timeout runs after 8000 ms whatever the ad state, repeating the same steps as
        // onFail.
        new Handler().postDelayed(() -> {
            rotateAnimator.cancel();
            loadingIcon.animate().rotation(0f).start();
            loadingIcon.setImageResource(R.drawable.h7);
            skipText.setVisibility(View.VISIBLE);
        }, 8000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    protected void initListeners() {
        skipText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The transparent status bar is applied only on API 21 and later, where setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor has no effect without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        skipText = findViewById(R.id.de);
        loadingIcon = findViewById(R.id.b7);
        startAdLoading();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the holder from startAdLoading; the null check covers a destroy before
        // initViews ran.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
