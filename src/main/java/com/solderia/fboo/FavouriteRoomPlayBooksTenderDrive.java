/*
 * Result screen for the cooling flow, offering the picture, audio and video cleaners and one
 * further function, with two ads. onCreate requests two ads whose callbacks store the handles.
 * initViews binds the views, sets the function tile's title, message and icon, fills in the media
 * sizes and wires the tiles. showAds shows the start ad at once. After 200 ms it runs the base
 * showAds, places the interstitial in the menu's container and reveals the ad view. Media tiles
 * open their cleaner only when both storage permissions are held, and otherwise request them.
 */
package com.solderia.fboo;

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

public class FavouriteRoomPlayBooksTenderDrive extends BaseAdActivity {

    /**
     * Each stays null until its load callback fires; showAds checks for null before use.
     */
    private AdHandle interstitialAd, startAd;

    private View closeButton;

    private TextView titleView;

    private SmellPurpleLetter menuView;

    private View adView;

    /**
     * Relies on initViews having bound closeButton and menuView first.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeave();
                finish();
            }
        });
        menuView.setPictureClickListener(new SmellPurpleLetter.PictureClickListener() {
            @Override
            public void onClick() {
                // Both READ and WRITE storage are needed. If either is missing, both are requested
                // with code 1 and nothing opens on this tap.
                if (PermissionUtil.hasPermission(FavouriteRoomPlayBooksTenderDrive.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(FavouriteRoomPlayBooksTenderDrive.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    BaseAdActivity.launch(FavouriteRoomPlayBooksTenderDrive.this, ImageCleanActivity.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(FavouriteRoomPlayBooksTenderDrive.this, new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
            }
        });
        menuView.setAudioClickListener(new SmellPurpleLetter.AudioClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(FavouriteRoomPlayBooksTenderDrive.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(FavouriteRoomPlayBooksTenderDrive.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    BaseAdActivity.launch(FavouriteRoomPlayBooksTenderDrive.this, ThinkBedroomHave.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(FavouriteRoomPlayBooksTenderDrive.this, new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
            }
        });
        menuView.setVideoClickListener(new SmellPurpleLetter.VideoClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(FavouriteRoomPlayBooksTenderDrive.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(FavouriteRoomPlayBooksTenderDrive.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    BaseAdActivity.launch(FavouriteRoomPlayBooksTenderDrive.this, DriveBook.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(FavouriteRoomPlayBooksTenderDrive.this, new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
            }
        });
        menuView.setFunctionClickListener(() -> {
            // A stored KEY_CPU_IS_CLICK_CODE of 1 leads to MediaCleanActivity; any other value,
            // default 0, leads to CoolerScanActivity.
            BaseAdActivity.launch(FavouriteRoomPlayBooksTenderDrive.this, ConfigHelper.getInt(CleanerApplication.getAppContext(), "KEY_CPU_IS_CLICK_CODE", 0) == 1 ? MediaCleanActivity.class : CoolerScanActivity.class);
            finish();
            finish();
        });
    }

    private void bindData() {
        titleView.setText(getResources().getString(R.string.at));
        // The function tile is relabelled here, so the shared menu view shows this screen's own
        // title, message and icon background.
        menuView.setFunctionTitle(getResources().getString(R.string.bw));
        menuView.setFunctionMsg(getResources().getString(R.string.by));
        menuView.setFunctionIconBg(getResources().getDrawable(R.drawable.hh));
        // Media sizes are read once when the screen is built.
        menuView.setAudioSize(FileSizeUtil.getAudioSize(FavouriteRoomPlayBooksTenderDrive.this));
        menuView.setVideoSize(FileSizeUtil.getVideoSize(FavouriteRoomPlayBooksTenderDrive.this));
        menuView.setPictureSize(FileSizeUtil.getPictureSize(FavouriteRoomPlayBooksTenderDrive.this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle delivered by the ad callback is kept for showAds.
        AdSdk.showAd(600005, this,2,  new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle ad) {
                interstitialAd = ad;
            }
        });

        AdSdk.showAd(600006, this,1, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle ad) {
                startAd = ad;
            }
        });
    }

    @Override
    public void initViews() {
        menuView = findViewById(R.id.ht);
        closeButton = findViewById(R.id.c2);
        titleView = findViewById(R.id.c3);
        adView = findViewById(R.id.kz);
        // Both calls need the views bound just above.
        bindData();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    public void showAds() {
        // Skips a handle that is missing or already released.
        if (startAd != null && !startAd.isRelease()) {
            startAd.show();
        }

        // Content, interstitial and ad view follow the start ad after 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
                if (interstitialAd != null) {
                    interstitialAd.show(menuView.getAdvertContainer());
                }

                adView.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    public String getAnimationFile() {
        return "bt.svga";
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then onLeave.
        super.onBackPressed();
        onLeave();
    }

    /**
     * Lets the delayed runnable call the base showAds, which this class overrides.
     */
    public void showContent() {
        super.showAds();
    }
}
