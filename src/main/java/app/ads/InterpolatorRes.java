/*
 * Holds seven named int values, all assigned in the static block, which together take each number
 * from 0x7f0b0000 to 0x7f0b0006 exactly once.
 */
package app.ads;

public final class InterpolatorRes {
    public static final int fast_out_slow_in;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1;

    static {
        // Reading any of these from another class first initializes InterpolatorRes, which runs
        // this block. None of them can serve as a switch case label.
        fast_out_slow_in = 0x7f0b0006;
        btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0b0003;
        btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0b0002;
        btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0b0005;
        btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0b0000;
        btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0b0004;
        btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0b0001;
    }
}
