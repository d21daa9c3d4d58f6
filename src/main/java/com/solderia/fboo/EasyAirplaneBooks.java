/*
 * Result screen that offers the picture, audio and video cleaners plus one further function, with
 * two ads around it. onCreate requests two ads, and their callbacks store the handles in
 * interstitialAd and startAd. initViews binds the views, fills the menu with media sizes and a
 * memory figure from the intent, and wires the tiles. showAds shows the start ad at once. After a
 * 200 ms delay it runs the base showAds, shows the interstitial inside the menu's container and
 * reveals the ad view. Each media tile opens its cleaner only when both storage permissions are
 * already held; otherwise it requests them.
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

public class EasyAirplaneBooks  extends BaseAdActivity implements View.OnClickListener {

    /**
     * Null until the matching load callback fires; showAds checks each before use.
     */
    private AdHandle interstitialAd, startAd;

    private View closeButton;

    private TextView titleView;

    private TextView sizeView;

    private SmellPurpleLetter menuView;

    private View adView;

    /**
     * Must run after initViews has bound closeButton and menuView.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onLeave runs before finish so the base class's leave handling happens while the
                // activity is still alive.
                onLeave();
                finish();
            }
        });
        menuView.setPictureClickListener(new SmellPurpleLetter.PictureClickListener() {
            @Override
            public void onClick() {
                // Both READ and WRITE storage must be granted. If either is missing, both are
                // requested with code 1 and no cleaner opens on this tap.
                if (PermissionUtil.hasPermission(EasyAirplaneBooks.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(EasyAirplaneBooks.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    BaseAdActivity.launch(EasyAirplaneBooks.this, ImageCleanActivity.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(EasyAirplaneBooks.this, new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
            }
        });
        menuView.setAudioClickListener(new SmellPurpleLetter.AudioClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(EasyAirplaneBooks.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(EasyAirplaneBooks.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    BaseAdActivity.launch(EasyAirplaneBooks.this, ThinkBedroomHave.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(EasyAirplaneBooks.this, new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
            }
        });
        menuView.setVideoClickListener(new SmellPurpleLetter.VideoClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(EasyAirplaneBooks.this, "android.permission.READ_EXTERNAL_STORAGE")
                        && PermissionUtil.hasPermission(EasyAirplaneBooks.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    BaseAdActivity.launch(EasyAirplaneBooks.this, DriveBook.class);
                    finish();
                } else {
                    ActivityCompat.requestPermissions(EasyAirplaneBooks.this, new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
            }
        });
        menuView.setFunctionClickListener(() -> {
            // A stored KEY_BATTERY_IS_CLICK of 1 opens FavouriteRoomPlayBooksTenderDrive, and any
            // other value, including the default 0, opens BatteryScanActivity; the menu closes
            // either way.
            BaseAdActivity.launch(EasyAirplaneBooks.this, ConfigHelper.getInt(CleanerApplication.getAppContext(), "KEY_BATTERY_IS_CLICK", 0) == 1 ? FavouriteRoomPlayBooksTenderDrive.class : BatteryScanActivity.class);
            finish();
        });
    }

    private void bindData() {
        titleView.setText(getResources().getString(R.string.g6));
        // A missing extra reads as 0, which shows the fallback text. Any other value is shown
        // between two strings, for example a leading string, then 512, then a trailing string.
        int size = getIntent().getIntExtra("INTENT_KEY_CHECK_MEMORY_SIZE", 0);
        if (size == 0) {
            sizeView.setText(getResources().getString(R.string.fz));
        } else {
            sizeView.setText(getResources().getString(R.string.aw) + size + getResources().getString(R.string.e7));
        }
        // Sizes for all three media tiles are taken from FileSizeUtil when the screen is built,
        // not refreshed later.
        menuView.setAudioSize(FileSizeUtil.getAudioSize(EasyAirplaneBooks.this));
        menuView.setVideoSize(FileSizeUtil.getVideoSize(EasyAirplaneBooks.this));
        menuView.setPictureSize(FileSizeUtil.getPictureSize(EasyAirplaneBooks.this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two stored handles are later used in different ways: interstitialAd is shown inside
        // the menu's advert container and startAd is shown on its own.
        AdSdk.showAd(600009,  this,2, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle ad) {
                interstitialAd = ad;
            }
        });

        AdSdk.showAd(600010, this,1, new AdLoadCallback() {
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
        sizeView = findViewById(R.id.d_);
        // Data and listeners are set only after every view above is found, because both use those
        // fields.
        bindData();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    public void showAds() {
        // A released handle is skipped as well as a missing one.
        if (startAd != null && !startAd.isRelease()) {
            startAd.show();
        }

        // The base showAds, the interstitial and the ad view appear 200 ms after the start ad.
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
        return "mm.svga";
    }

    @Override
    public void onBackPressed() {
        // Unlike the close button, this path runs onLeave after the base back handling.
        super.onBackPressed();
        onLeave();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Gives the delayed runnable a way to reach the base showAds, since this class overrides
     * showAds.
     */
    public void showContent() {
        super.showAds();
    }
}
