/*
 * PhotoView implements this and post-rotates its image matrix by each increment.
 */
package com.bm.library;

/**
 * Receives an incremental rotation in degrees and the midpoint of the two pointers as the pivot.
 */
public interface OnRotateListener {
    void onRotate(float degrees, float pivotX, float pivotY);
}
