/*
 * Shows a cleaning menu with audio, video and picture sizes and a function entry, and routes each
 * tap to another screen, finishing this one. The three media entries first require both storage
 * permissions, and the function entry picks its destination from a stored setting. Two ads are
 * requested in onCreate. showAds shows the popup at once and, 200 ms later, the base ad content,
 * the banner and this screen's content.
 */
package com.solderia.fboo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.ads.AdSdk;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseAdActivity;
import com.solderia.fboo.util.ConfigHelper;
import com.solderia.fboo.util.FileSizeUtil;
import com.solderia.fboo.util.PermissionUtil;
import com.shear.AdHandle;
import com.shear.AdLoadCallback;

public class CleanMenuActivity extends BaseAdActivity {

    private View closeButton;
    private TextView titleText;
    private View contentView;
    /**
     * Custom view that holds the sizes, the four tap listeners and the banner's container.
     */
    private SmellPurpleLetter menuView;
    private AdHandle popupAd;
    private AdHandle bannerAd;

    /**
     * FileSizeUtil reads the sizes on the calling thread during initViews, before any listener is
     * attached.
     */
    private void setMenuItems() {
        titleText.setText(getResources().getString(R.string.dr));
        menuView.setAudioSize(FileSizeUtil.getAudioSize(this));
        menuView.setVideoSize(FileSizeUtil.getVideoSize(this));
        menuView.setPictureSize(FileSizeUtil.getPictureSize(this));
        menuView.setFunctionIconBg(getResources().getDrawable(R.drawable.hi));
        menuView.setFunctionTitle(getResources().getString(R.string.g6));
        menuView.setFunctionMsg(getResources().getString(R.string.ax));
        menuView.setFunctionBtnTv(R.string.au);
    }

    private void setListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onLeave runs before finish here. On back press it runs after
                // super.onBackPressed.
                onLeave();
                finish();
            }
        });

        menuView.setFunctionClickListener(() -> {
            int code = ConfigHelper.getInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 0);
            // A stored value of 1 opens EasyAirplaneBooks. Any other value, including the default
            // 0 when the key is missing, opens LookChessPinkEnglish.
            Class<?> destClass = (code == 1) ? EasyAirplaneBooks.class : LookChessPinkEnglish.class;
            // this inside the lambda is the activity itself, unlike the anonymous listeners below,
            // which need CleanMenuActivity.this.
            BaseAdActivity.launch(this, destClass);
            finish();
        });


        menuView.setPictureClickListener(new SmellPurpleLetter.PictureClickListener() {
            @Override
            public void onClick() {
                // Read and write must both be granted. If either is missing, both are requested
                // with code 1 and the activity stays open without opening the entry on this tap.
                boolean granted = PermissionUtil.hasPermission(CleanMenuActivity.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(CleanMenuActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (!granted) {
                    ActivityCompat.requestPermissions(CleanMenuActivity.this, new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    BaseAdActivity.launch(CleanMenuActivity.this, ImageCleanActivity.class);
                    finish();
                }
            }
        });

        menuView.setAudioClickListener(new SmellPurpleLetter.AudioClickListener() {
            @Override
            public void onClick() {
                // Same check as the picture entry; only the destination differs.
                boolean granted = PermissionUtil.hasPermission(CleanMenuActivity.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(CleanMenuActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (!granted) {
                    ActivityCompat.requestPermissions(CleanMenuActivity.this, new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    BaseAdActivity.launch(CleanMenuActivity.this, ThinkBedroomHave.class);
                    finish();
                }
            }
        });

        menuView.setVideoClickListener(new SmellPurpleLetter.VideoClickListener() {
            @Override
            public void onClick() {
                // Same check again; with both granted it opens DriveBook.
                boolean granted = PermissionUtil.hasPermission(CleanMenuActivity.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(CleanMenuActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (!granted) {
                    ActivityCompat.requestPermissions(CleanMenuActivity.this, new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    BaseAdActivity.launch(CleanMenuActivity.this, DriveBook.class);
                    finish();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Every view field is set before setMenuItems and setListeners, which use them.
        closeButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        contentView = findViewById(R.id.l1);
        menuView = findViewById(R.id.ht);

        setMenuItems();
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void showAds() {
        // A popup that has loaded and is not released shows at once; if its callback has not fired
        // yet, it is skipped for this call.
        if (popupAd != null && !popupAd.isRelease()){
            popupAd.show();
        }
        // new Handler() binds to the calling thread's Looper, so showAds must run on a thread that
        // has one, such as the main thread; the delayed block then runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
                if (bannerAd != null){
                    // The banner goes into the container held by menuView.
                    bannerAd.show(menuView.getAdvertContainer());
                }
                // The content becomes visible only after the delay, together with the banner.
                contentView.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    public String getAnimationFile() {
        return "jc.svga";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onLeave();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ad callbacks only assign fields. If one has not fired when showAds runs, that
        // field is still null and the ad is skipped there.
        AdSdk.showAd(600003, this, 2, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle ad) {
                bannerAd = ad;
            }
        });
        AdSdk.showAd(600004, this, 1, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle ad) {
                popupAd = ad;
            }
        });
    }

    public void showContent() {
        // Calls the base version because this class overrides showAds; calling it without
        // super would re-enter the override.
        super.showAds();
    }
}
