package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA animation library's playback listener, called on the main looper.
 */
public interface SVGACallback {

    /**
     * Playback finished after the requested number of loops.
     */
    void onFinished();

    /**
     * A frame was shown; frame counts from 0, percent runs up to 1.0 on the last frame.
     */
    void onStep(int frame, double percent);

    /**
     * A loop ended and the next one starts.
     */
    void onRepeat();
}
