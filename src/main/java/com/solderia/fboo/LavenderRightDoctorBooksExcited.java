/*
 * Runs the launch flow: onCreate warms up the ad SDK, requests splash ad 600001 and, on first
 * launch, shows a terms dialog whose spans open FloorCamel. Either dialog button waits 2 seconds,
 * stores key_start_app and starts the splash SVGA, which plays once and hands off to the loading
 * SVGA. From step 120 of the loading animation, a loaded ad is shown once. If the animation
 * finishes without an ad shown, goToMain opens PrettyPink and closes this activity. Four boolean
 * flags let the ad callbacks, the animation callbacks and onResume agree on whether to wait for
 * the ad or move on.
 */
package com.solderia.fboo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.common.DialogFactory;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.ConfigHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.shear.AdHandle;
import com.shear.AdHolder;
import com.shear.AdLoadCallback;

import app.ads.AdSdk;

public class LavenderRightDoctorBooksExcited extends BaseActivity implements View.OnClickListener {

    private SVGAImageView splashView;
    private SVGAImageView loadingView;
    private Dialog termsDialog;
    private AdHolder splashAdLoader;
    private AdHandle splashAd;
    private TextView agreeButton;
    private TextView refuseButton;
    private ProgressBar agreeProgress;
    private ProgressBar refuseProgress;
    /**
     * True once the ad request resolves in any way: loaded but not shown at once, shown, closed or
     * failed.
     */
    boolean adDone = false;
    /**
     * Set when the loading animation reaches step 120; it lets a late onLoaded show the ad
     * directly.
     */
    boolean loadingDone = false;
    boolean adShown = false;
    /**
     * onStep fires on every step past 120, so this flag keeps it from calling show more than once.
     */
    boolean progressAdShown = false;

    /**
     * Hides the loading animation; the null check covers calls made before initViews assigns the
     * view.
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            if (loadingView.isAnimating()) {
                loadingView.clearAnimation();
            }
        }
    }

    private void showTermsDialog() {
        // Either dialog button stores key_start_app, so later launches skip the dialog and start
        // the splash directly.
        if (!ConfigHelper.getBoolean(this, "key_start_app", false)) {
            termsDialog = DialogFactory.getInstance().createDialog(this, R.layout.dt);
            TextView termsText = termsDialog.findViewById(R.id.o8);
            agreeButton = termsDialog.findViewById(R.id.cs);
            refuseButton = termsDialog.findViewById(R.id.o9);
            agreeProgress = termsDialog.findViewById(R.id.cv);
            refuseProgress = termsDialog.findViewById(R.id.o_);
            agreeButton.setOnClickListener(this);
            refuseButton.setOnClickListener(this);
            linkifyTerms(termsText.getText().toString(), termsText);
            termsDialog.show();
        } else {
            playSplashAnimation();
        }
    }

    private void goToMain() {
        hideLoadingView();
        Intent intent = new Intent(this, PrettyPink.class);
        // Calling finish() after starting the main screen removes this activity from the back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void linkifyTerms(String content, TextView textView) {
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        // The text must contain 《 followed by at least 16 characters, and 《T followed by 20, or
        // the span ranges are invalid. indexOf finds the first 《, so the first span (extra 2)
        // starts there and the second (extra 1) starts at the first 《T.
        int termsStart = content.indexOf("《");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                launchWithExtra(LavenderRightDoctorBooksExcited.this, FloorCamel.class, "INTENT_KEY_TERMS_AND_PRIVACY", 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.fv));
                ds.setUnderlineText(true);
            }
        }, termsStart, termsStart + 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyStart = content.indexOf("《T");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                launchWithExtra(LavenderRightDoctorBooksExcited.this, FloorCamel.class, "INTENT_KEY_TERMS_AND_PRIVACY", 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.fv));
                ds.setUnderlineText(true);
            }
        }, privacyStart, privacyStart + 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // stops the tapped range from being tinted.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.al;
    }

    @Override
    public void initViews() {
        splashView = findViewById(R.id.me);
        loadingView = findViewById(R.id.hb);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons take the same path: hide the button, show its progress bar, then after
            // 2000 ms dismiss the dialog, store key_start_app and play the splash.
            case R.id.cs:
                //按钮不允许点击
                agreeButton.setVisibility(View.GONE);
                agreeProgress.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (termsDialog != null) {
                            termsDialog.dismiss();
                        }
                        ConfigHelper.putBoolean(LavenderRightDoctorBooksExcited.this, "key_start_app", true);
                        playSplashAnimation();
                    }
                }, 2000);


                break;
            case R.id.o9:
                //按钮不允许点击
                refuseButton.setVisibility(View.GONE);
                refuseProgress.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (termsDialog != null) {
                            termsDialog.dismiss();
                        }
                        ConfigHelper.putBoolean(LavenderRightDoctorBooksExcited.this, "key_start_app", true);
                        playSplashAnimation();
                    }
                }, 2000);

                break;
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdSdk.warmUp();
        // onLoaded shows the ad only if the loading animation has already passed step 120 and no
        // ad has been shown. Otherwise it keeps the handle for onStep and sets adDone.
        splashAdLoader = AdSdk.showAd(600001, this, 1, new AdLoadCallback() {
            @Override
            public void onLoaded(AdHandle ad) {
                splashAd = ad;
                if (loadingDone && !adShown && !isFinishing() && !splashAd.isRelease()) {
                    splashAd.show();
                } else {
                    adDone = true;
                }
            }

            @Override
            public void onShow() {
                // Once an ad is on screen, the loading view is hidden, and adShown blocks any
                // further show.
                adDone = true;
                adShown = true;
                hideLoadingView();
            }

            @Override
            public void onClose() {
                adDone = true;
            }

            @Override
            public void onFail() {
                adDone = true;
            }
        });
        showTermsDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashAd = null;
        // Releases the ad holder requested in onCreate.
        if (splashAdLoader != null) {
            splashAdLoader.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a closed or failed ad moves on to the main screen, but not while the
        // terms dialog is up. Example: an ad is shown, the user closes it, onClose sets adDone,
        // and this onResume then calls goToMain.
        if (adDone && !isFinishing() && (termsDialog == null || !termsDialog.isShowing())) {
            goToMain();
        }
        // Dropping the handle here means an ad loaded before this resume is not shown later by the
        // loading animation.
        if (splashAd != null) {
            splashAd = null;
        }
    }

    public void playSplashAnimation() {
        // Decoding is asynchronous; the callback below is attached at once so it is in place when
        // playback starts.
        SVGAParser.Companion.shareParser().decodeFromAssets("sp.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                splashView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                splashView.setVideoItem(svgaVideoEntity);
                // Plays once. The callback's onFinished() then starts the loading animation.
                splashView.setLoops(1);
                splashView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        splashView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                playLoadingAnimation();
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {
            }
        });
    }

    public void playLoadingAnimation() {
        SVGAParser.Companion.shareParser().decodeFromAssets("loading.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                loadingView.setVisibility(View.VISIBLE);
                splashView.setVisibility(View.GONE);
                loadingView.setVideoItem(svgaVideoEntity);
                loadingView.setLoops(1);
                loadingView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        loadingView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Goes to the main screen unless an ad was shown and either a handle is still held
                // or the activity is finishing. Example: the ad failed, so adShown is false and
                // goToMain runs. Or the ad was shown and closed, onResume already finished the
                // activity, and nothing more happens.
                if (adShown && (splashAd != null || isFinishing())) {
                    if (!adShown && splashAd != null && !splashAd.isRelease()) {
                        splashAd.show();
                    }
                } else {
                    goToMain();
                }
            }

            @Override
            public void onStep(int i, double v) {
                // Step 120 is the ad threshold: from then on loadingDone is true, and a loaded,
                // unreleased ad is shown at most once.
                if (i >= 120) {
                    loadingDone = true;
                    if (!isFinishing()) {
                        if (!progressAdShown && !adShown && splashAd != null && !splashAd.isRelease()) {
                            progressAdShown = true;
                            splashAd.show();
                        }
                    }
                }
            }

            @Override
            public void onRepeat() {
            }
        });
    }
}
