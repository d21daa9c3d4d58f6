package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA animation library's view. It steps through the entity's frames, one every
 * 20 ms on the main looper, showing a plain coloured shape while playing.
 */
public class SVGAImageView extends ImageView {
    /**
     * Every frame lasts a fixed 20 ms here, while the real SVGAImageView times frames by the frame
     * rate stored in the animation file.
     */
    private static final long FRAME_MS = 20;
    private static final int PLAYING_COLOR = 0xFF4CAF50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean playing;
    private int frame;
    private int loopsDone;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether an animation is playing.
     */
    public boolean isAnimating() {
        return playing;
    }

    /**
     * Starts from frame 0, or restarts if already playing. Does nothing without a video item.
     */
    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        playing = true;
        frame = 0;
        loopsDone = 0;
        // A solid colour is shown instead of the animation's shapes, which the real view draws
        // from the parsed file.
        setImageDrawable(new ColorDrawable(PLAYING_COLOR));
        handler.post(ticker);
    }

    /**
     * Sets the animation to play next; any current playback stops without a callback.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopPlaying();
        this.videoItem = videoItem;
    }

    /**
     * Number of loops to play; 0 or less repeats forever.
     */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlaying();
    }

    /**
     * Shows one frame. The next step is scheduled before the callback runs, so the callback may
     * restart or stop playback.
     */
    private void step() {
        if (!playing || videoItem == null) {
            return;
        }
        int total = videoItem.frames;
        int current = frame;
        boolean loopEnd = current + 1 >= total;
        boolean finished = false;
        if (loopEnd) {
            loopsDone++;
            frame = 0;
            finished = loops > 0 && loopsDone >= loops;
        } else {
            frame = current + 1;
        }
        if (finished) {
            stopPlaying();
        } else {
            handler.postDelayed(ticker, FRAME_MS);
        }
        SVGACallback cb = callback;
        if (cb != null) {
            cb.onStep(current, (current + 1) / (double) total);
            if (finished) {
                cb.onFinished();
            } else if (loopEnd) {
                cb.onRepeat();
            }
        }
    }

    private void stopPlaying() {
        handler.removeCallbacks(ticker);
        if (playing) {
            playing = false;
            setImageDrawable(null);
        }
    }
}
