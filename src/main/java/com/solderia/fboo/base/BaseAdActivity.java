/*
 * Layers a full-screen animation over a screen after BaseActivity's startup. The asset decodes
 * asynchronously. When decoding fails, or the single loop ends, showAds runs and takes the overlay
 * away.
 */
package com.solderia.fboo.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the animation asset getAnimationFile over the screen once, then calls showAds. showAds
 * removes the overlay; subclasses call super.showAds from theirs and then reveal their content.
 */
public abstract class BaseAdActivity extends BaseActivity {

    private SVGAImageView overlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity's layout and initViews run here, before the overlay exists.
        super.onCreate(savedInstanceState);
        overlay = new SVGAImageView(this);
        // addContentView adds the overlay after the layout already set, so it sits above and
        // covers the content.
        addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                showAds();
            }

            @Override
            public void onStep(int frame, double percent) {
            }

            @Override
            public void onRepeat() {
            }
        });
        SVGAParser.Companion.shareParser().decodeFromAssets(getAnimationFile(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                overlay.setVideoItem(entity);
                // One loop, so onFinished follows a single play.
                overlay.setLoops(1);
                overlay.startAnimation();
            }

            @Override
            public void onError() {
                // A failed decode also leads to showAds, so the content is not left under an
                // overlay that will never finish.
                showAds();
            }
        });
    }

    public abstract String getAnimationFile();

    public void showAds() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        // After the first removal the parent is null, so a later call does nothing.
        if (parent != null) {
            parent.removeView(overlay);
        }
    }
}
