/*
 * Shows the media cleaning screen, with audio, video and picture sizes, a main function entry and
 * two ads. onCreate requests a content ad and a start ad, and their callbacks only store the
 * handles. showAds shows the start ad if it is usable. After 200 ms it runs the base class
 * showAds, places the content ad in the panel's ad container and reveals the content view. As in
 * CleanHomeActivity, each media tap needs both storage permissions, but here the screen finishes
 * itself after launching the next one.
 */
package com.solderia.fboo;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseAdActivity;
import com.solderia.fboo.util.ConfigHelper;
import com.solderia.fboo.util.FileSizeUtil;
import com.solderia.fboo.util.PermissionUtil;
import com.shear.AdHandle;
import com.shear.AdLoadCallback;

import app.ads.AdSdk;

public class MediaCleanActivity extends BaseAdActivity implements View.OnClickListener {

    private TextView titleText;
    private View backButton, contentView;
    private SmellPurpleLetter functionPanel;
    /**
     * Both handles stay null until their load callbacks run. showAds checks each one, so an ad
     * that has not loaded by then is skipped.
     */
    private AdHandle startAd;
    private AdHandle contentAd;


    private void setupContent() {
        titleText.setText(getString(R.string.bw));
        functionPanel.setFunctionTitle(getString(R.string.dr));
        functionPanel.setFunctionIconBg(getResources().getDrawable(R.drawable.hj));
        // The three sizes are read on the main thread while the views are being set up.
        functionPanel.setAudioSize(FileSizeUtil.getAudioSize(this));
        functionPanel.setVideoSize(FileSizeUtil.getVideoSize(this));
        functionPanel.setPictureSize(FileSizeUtil.getPictureSize(this));
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeave();
                finish();
            }
        });
        functionPanel.setPictureClickListener(new SmellPurpleLetter.PictureClickListener() {
            @Override
            public void onClick() {
                // If either permission is missing, both are requested with code 1 and the screen
                // stays open. Otherwise it launches the picture screen and finishes, so pressing
                // back does not return here. The audio and video taps follow the same rule.
                if (PermissionUtil.hasPermission(MediaCleanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(MediaCleanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launch(MediaCleanActivity.this, ImageCleanActivity.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(MediaCleanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        functionPanel.setAudioClickListener(new SmellPurpleLetter.AudioClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(MediaCleanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(MediaCleanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launch(MediaCleanActivity.this, ThinkBedroomHave.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(MediaCleanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        functionPanel.setVideoClickListener(new SmellPurpleLetter.VideoClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(MediaCleanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(MediaCleanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launch(MediaCleanActivity.this, DriveBook.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(MediaCleanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        functionPanel.setFunctionClickListener(() -> {
            // A stored value of 1 leads to CleanMenuActivity. Any other value, including the
            // default 0 when unset, leads to KindChessTripGreat.
            boolean isGuideClick = ConfigHelper.getInt(CleanerApplication.getAppContext(), "KEY_JUNK_IS_CLICK", 0) == 1;
            launch(MediaCleanActivity.this, isGuideClick ? CleanMenuActivity.class : KindChessTripGreat.class);
            finish();

        });
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        contentView = findViewById(R.id.l0);
        functionPanel = findViewById(R.id.dy);
        setupContent();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void showAds() {
        // Skips a start ad that has not loaded yet or has already been released.
        if (startAd != null && !startAd.isRelease()) {
            startAd.show();
        }
        // 稍作延迟后再显示内容和内嵌广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
                // The content ad is placed in the panel's ad container only if its load has
                // finished by the time this runs.
                if (contentAd != null) {
                    contentAd.show(functionPanel.getAdvertContainer());
                }
                contentView.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onLeave();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both requests go out at creation. The callbacks only store the handles; showing happens
        // in showAds.
        AdSdk.showAd(600007, this, 2, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle box) {
                contentAd = box;
            }
        });

        AdSdk.showAd(600008, this, 1, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle box) {
                startAd = box;
            }
        });
    }

    /**
     * Inside the Runnable, super refers to Runnable, so this method is how the base class
     * showAds is reached.
     */
    public void showContent() {
        super.showAds();
    }

    @Override
    public String getAnimationFile() {
        return "cl.svga";
    }
}
