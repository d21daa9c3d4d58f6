package com.bm.library;

/**
 * Receives an incremental rotation in degrees and the midpoint of the two pointers as the pivot.
 */
public interface v_2 {
    void i(float degrees, float pivotX, float pivotY);
}
