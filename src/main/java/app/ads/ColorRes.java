/*
 * Maps color names to fixed int values that other classes read as static fields; the class has no
 * methods and no state beyond these finals. Two kinds of field sit side by side: thirty carry
 * their value in the declaration and are compile-time constants, while ninety-six are blank finals
 * given their value once in the static block. The split decides how a reader gets a number. A
 * constant is copied into the reading class when that class compiles, while the rest are fetched
 * from this class at run time after its initializer has run. Every value here begins with 0x7f06.
 */
package app.ads;

public final class ColorRes {
    /**
     * Because these thirty fields are constant variables, a class that reads one holds the literal
     * from its own compile. After a value here changes, each reading class must be recompiled or
     * it keeps the old number. Such reads also do not trigger initialization of ColorRes, so they
     * do not depend on the static block having run.
     */
    public static final int com_facebook_button_background_color_disabled = 0x7f060039;
    public static final int com_facebook_device_auth_text = 0x7f06003e;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f06003c;
    public static final int com_facebook_blue = 0x7f060037;
    public static final int com_facebook_button_text_color = 0x7f06003d;
    public static final int com_facebook_send_button_text_color = 0x7f060046;
    public static final int com_facebook_messenger_blue = 0x7f060042;
    public static final int com_facebook_button_background_color = 0x7f060038;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f060043;
    public static final int com_facebook_likeview_text_color = 0x7f060041;
    public static final int com_facebook_primary_button_text_color = 0x7f060045;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f060040;
    public static final int com_facebook_button_send_background_color = 0x7f06003b;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f060044;
    public static final int com_facebook_button_background_color_pressed = 0x7f06003a;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f06003f;
    /**
     * The seventeen fields from the top of the class down to here take every value from 0x7f060037
     * to 0x7f060047 exactly once, though they are not declared in numeric order.
     */
    public static final int com_smart_login_code = 0x7f060047;

    /**
     * Like the group above, these constant fields may appear as switch case labels or annotation
     * element values, which the static-block fields further down cannot.
     */
    public static final int browser_actions_text_color = 0x7f06002d;
    public static final int browser_actions_bg_grey = 0x7f06002b;
    public static final int browser_actions_title_color = 0x7f06002e;
    public static final int browser_actions_divider_color = 0x7f06002c;
    public static final int cardview_dark_background = 0x7f060031;
    public static final int cardview_light_background = 0x7f060032;
    public static final int cardview_shadow_start_color = 0x7f060034;
    public static final int cardview_shadow_end_color = 0x7f060033;
    /**
     * 0x7f0600f1 falls between the static-block values 0x7f0600f0 and 0x7f0600f5, so constant and
     * non-constant fields share one numeric range rather than being split by value.
     */
    public static final int transparent = 0x7f0600f1;

    /**
     * These four take 0x7f06007a to 0x7f06007d, and gray follows at 0x7f06007e in the static
     * block. Declared order differs from numeric order: gnt_white (0x7d) is listed before gnt_gray
     * (0x7c).
     */
    public static final int gnt_ad_green = 0x7f06007a;
    public static final int gnt_blue = 0x7f06007b;
    public static final int gnt_white = 0x7f06007d;
    public static final int gnt_gray = 0x7f06007c;

    // Assigned in the static block below, so these are not compile-time constants.
    public static final int abc_search_url_text_selected;
    /**
     * Each blank final must receive exactly one assignment in the static block. Java rejects the
     * class if one is left unassigned or assigned twice, so a new field here needs a matching line
     * in the block.
     */
    public static final int abc_input_method_navigation_guard;
    public static final int abc_search_url_text;
    public static final int abc_search_url_text_pressed;
    public static final int abc_search_url_text_normal;
    public static final int abc_hint_foreground_material_dark;
    public static final int abc_secondary_text_material_dark;
    public static final int abc_secondary_text_material_light;
    public static final int abc_hint_foreground_material_light;
    public static final int abc_tint_default;
    public static final int abc_background_cache_hint_selector_material_dark;
    public static final int abc_tint_seek_thumb;
    public static final int abc_tint_btn_checkable;
    public static final int abc_color_highlight_material;
    public static final int abc_primary_text_disable_only_material_dark;
    public static final int abc_primary_text_disable_only_material_light;

    /**
     * Reading abc_tint_spinner from another class is an active use of ColorRes. The JVM runs the
     * static block first if it has not already run, then returns 0x7f060016.
     */
    public static final int abc_tint_spinner;
    public static final int abc_tint_switch_track;

    public static final int abc_tint_edittext;
    public static final int abc_background_cache_hint_selector_material_light;
    public static final int abc_primary_text_material_light;
    public static final int abc_btn_colored_borderless_text_material;
    public static final int abc_primary_text_material_dark;
    public static final int abc_btn_colored_text_material;
    /**
     * From here the names share no prefix, and their position says nothing about their values; for
     * example, primary_dark_material_light is 0x7f0600d5 and primary_dark_material_dark is
     * 0x7f0600d4.
     */
    public static final int primary_dark_material_light;
    public static final int primary_dark_material_dark;
    public static final int tooltip_background_light;
    public static final int material_grey_100;
    public static final int material_grey_900;
    public static final int button_material_light;
    public static final int material_grey_50;
    public static final int background_floating_material_light;
    public static final int ripple_material_light;
    public static final int error_color_material_dark;
    public static final int dim_foreground_material_dark;
    public static final int foreground_material_dark;
    public static final int dim_foreground_disabled_material_light;
    public static final int material_grey_800;
    public static final int switch_thumb_disabled_material_light;
    public static final int primary_text_default_material_dark;
    public static final int primary_text_disabled_material_light;
    public static final int background_floating_material_dark;
    public static final int bright_foreground_inverse_material_light;
    public static final int error_color_material_light;
    public static final int material_grey_300;
    public static final int button_material_dark;
    public static final int material_blue_grey_800;
    public static final int dim_foreground_material_light;
    public static final int dim_foreground_disabled_material_dark;
    public static final int material_grey_850;
    public static final int switch_thumb_normal_material_light;
    public static final int switch_thumb_normal_material_dark;
    public static final int tooltip_background_dark;
    public static final int bright_foreground_disabled_material_dark;
    public static final int primary_text_disabled_material_dark;
    public static final int center_view_background;
    public static final int bright_foreground_inverse_material_dark;
    public static final int secondary_text_disabled_material_light;
    public static final int secondary_text_default_material_light;
    public static final int bright_foreground_disabled_material_light;
    public static final int primary_text_default_material_light;
    public static final int switch_thumb_material_light;
    public static final int switch_thumb_material_dark;
    public static final int switch_thumb_disabled_material_dark;
    public static final int accent_material_dark;
    public static final int bright_foreground_material_light;
    public static final int material_grey_600;
    public static final int secondary_text_default_material_dark;
    public static final int ripple_material_dark;
    public static final int foreground_material_light;
    public static final int primary_material_light;
    public static final int secondary_text_disabled_material_dark;
    public static final int background_material_dark;
    public static final int bright_foreground_material_dark;
    public static final int accent_material_light;
    public static final int primary_material_dark;
    /**
     * A blank final cannot be a case label, so code that branches on one of these values has to
     * compare it with == instead of using a switch.
     */
    public static final int music_view_default_background;
    public static final int black_opacity_70;
    public static final int background_material_light;
    public static final int gray;
    public static final int white_opacity_70;
    public static final int title_bar_gradient_end;
    public static final int title_bar_gradient_start;
    public static final int highlighted_text_material_dark;
    public static final int exo_edit_mode_background_color;
    public static final int material_blue_grey_950;
    public static final int notification_icon_bg_color;
    public static final int material_blue_grey_900;
    public static final int highlighted_text_material_light;
    public static final int material_deep_teal_200;
    public static final int notification_material_background_media_default_color;
    public static final int material_deep_teal_500;
    public static final int notification_action_color_filter;
    public static final int bottom_bar_background;
    /**
     * white reads as 0x7f0600f5, which is 2131099893 in decimal, once the static block has
     * assigned it.
     */
    public static final int white;
    public static final int exo_error_message_background_color;

    static {
        // Runs once, when ColorRes is first initialized, and assigns the ninety-six blank finals
        // in an order unrelated to their declarations. The order does not matter because no
        // assignment reads another field.
        abc_search_url_text_selected = 0x7f06000f;
        abc_input_method_navigation_guard = 0x7f060007;
        abc_search_url_text = 0x7f06000c;
        abc_search_url_text_pressed = 0x7f06000e;
        abc_search_url_text_normal = 0x7f06000d;
        abc_hint_foreground_material_dark = 0x7f060005;
        abc_secondary_text_material_dark = 0x7f060010;
        abc_secondary_text_material_light = 0x7f060011;
        abc_hint_foreground_material_light = 0x7f060006;
        abc_tint_default = 0x7f060013;
        // The abc_ assignments, though written out of order, cover 0x7f060000 through 0x7f060017
        // with no value missing or repeated.
        abc_background_cache_hint_selector_material_dark = 0x7f060000;
        abc_tint_seek_thumb = 0x7f060015;
        abc_tint_btn_checkable = 0x7f060012;
        abc_color_highlight_material = 0x7f060004;
        abc_primary_text_disable_only_material_dark = 0x7f060008;
        abc_primary_text_disable_only_material_light = 0x7f060009;

        abc_tint_spinner = 0x7f060016;
        abc_tint_switch_track = 0x7f060017;

        abc_tint_edittext = 0x7f060014;
        abc_background_cache_hint_selector_material_light = 0x7f060001;
        abc_primary_text_material_light = 0x7f06000b;
        abc_btn_colored_borderless_text_material = 0x7f060002;
        abc_primary_text_material_dark = 0x7f06000a;
        abc_btn_colored_text_material = 0x7f060003;
        // After the abc_ run, the assigned values jump around the range: this line gives
        // 0x7f0600d5, the next gives 0x7f0600d4, and the one after gives 0x7f0600f0.
        primary_dark_material_light = 0x7f0600d5;
        primary_dark_material_dark = 0x7f0600d4;
        tooltip_background_light = 0x7f0600f0;
        material_grey_100 = 0x7f060088;
        material_grey_900 = 0x7f06008e;
        button_material_light = 0x7f060030;
        material_grey_50 = 0x7f06008a;
        background_floating_material_light = 0x7f06001e;
        ripple_material_light = 0x7f0600de;
        error_color_material_dark = 0x7f060074;
        dim_foreground_material_dark = 0x7f060071;
        foreground_material_dark = 0x7f060078;
        dim_foreground_disabled_material_light = 0x7f060070;
        material_grey_800 = 0x7f06008c;
        switch_thumb_disabled_material_light = 0x7f0600e4;
        primary_text_default_material_dark = 0x7f0600d8;
        primary_text_disabled_material_light = 0x7f0600db;
        background_floating_material_dark = 0x7f06001d;
        bright_foreground_inverse_material_light = 0x7f060028;
        error_color_material_light = 0x7f060075;
        material_grey_300 = 0x7f060089;
        button_material_dark = 0x7f06002f;
        material_blue_grey_800 = 0x7f060083;
        dim_foreground_material_light = 0x7f060072;
        dim_foreground_disabled_material_dark = 0x7f06006f;
        material_grey_850 = 0x7f06008d;
        switch_thumb_normal_material_light = 0x7f0600e8;
        switch_thumb_normal_material_dark = 0x7f0600e7;
        tooltip_background_dark = 0x7f0600ef;
        bright_foreground_disabled_material_dark = 0x7f060025;
        primary_text_disabled_material_dark = 0x7f0600da;
        // Changing a number on any of these lines reaches readers once this class alone is
        // recompiled, because readers load the value at run time instead of holding a copy.
        center_view_background = 0x7f060035;
        bright_foreground_inverse_material_dark = 0x7f060027;
        secondary_text_disabled_material_light = 0x7f0600e2;
        secondary_text_default_material_light = 0x7f0600e0;
        bright_foreground_disabled_material_light = 0x7f060026;
        primary_text_default_material_light = 0x7f0600d9;
        switch_thumb_material_light = 0x7f0600e6;
        switch_thumb_material_dark = 0x7f0600e5;
        switch_thumb_disabled_material_dark = 0x7f0600e3;
        accent_material_dark = 0x7f060018;
        bright_foreground_material_light = 0x7f06002a;
        material_grey_600 = 0x7f06008b;
        secondary_text_default_material_dark = 0x7f0600df;
        ripple_material_dark = 0x7f0600dd;
        foreground_material_light = 0x7f060079;
        primary_material_light = 0x7f0600d7;
        secondary_text_disabled_material_dark = 0x7f0600e1;
        background_material_dark = 0x7f06001f;
        bright_foreground_material_dark = 0x7f060029;
        accent_material_light = 0x7f060019;
        primary_material_dark = 0x7f0600d6;
        music_view_default_background = 0x7f0600cf;
        black_opacity_70 = 0x7f060023;
        background_material_light = 0x7f060020;
        gray = 0x7f06007e;
        white_opacity_70 = 0x7f0600f6;
        title_bar_gradient_end = 0x7f0600ed;
        title_bar_gradient_start = 0x7f0600ee;
        highlighted_text_material_dark = 0x7f06007f;
        exo_edit_mode_background_color = 0x7f060076;
        material_blue_grey_950 = 0x7f060085;
        notification_icon_bg_color = 0x7f0600d2;
        material_blue_grey_900 = 0x7f060084;
        highlighted_text_material_light = 0x7f060080;
        material_deep_teal_200 = 0x7f060086;
        notification_material_background_media_default_color = 0x7f0600d3;
        material_deep_teal_500 = 0x7f060087;
        notification_action_color_filter = 0x7f0600d1;
        bottom_bar_background = 0x7f060024;
        white = 0x7f0600f5;
        // Last assignment. Once the block finishes, all ninety-six blank finals hold their values
        // and ColorRes counts as initialized for every later read.
        exo_error_message_background_color = 0x7f060077;
    }
}
