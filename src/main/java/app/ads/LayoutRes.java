/*
 * Maps layout names to fixed int values read through static fields, with no methods or mutable
 * state. Thirteen fields carry their value at declaration and act as compile-time constants. The
 * other seventy-six are blank finals, each assigned once in the static block at the end. Readers
 * of the thirteen get the number copied in when they compile, while readers of the rest fetch it
 * at run time after LayoutRes is initialized; every value begins with 0x7f0c.
 */
package app.ads;

public final class LayoutRes {
    /**
     * These eight are assigned first in the static block, but that position does not affect their
     * values, which range from 0x7f0c0004 to 0x7f0c00a4.
     */
    public static final int select_dialog_singlechoice_material;
    public static final int abc_action_mode_bar;
    public static final int abc_alert_dialog_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_activity_chooser_view;

    /**
     * This line and the next have initializers, unlike their neighbours, so they are constant
     * variables. A change here reaches other classes only after those classes are recompiled, and
     * reading them does not initialize LayoutRes.
     */
    public static final int com_facebook_activity_layout = 0x7f0c0035;
    public static final int com_facebook_login_fragment = 0x7f0c0037;
    /**
     * The five mp_ fields receive 0x7f0c006d through 0x7f0c0071 in the static block, one value
     * each, in the order they are declared.
     */
    public static final int mp_activity_native_interstitial;
    public static final int mp_native_banner_layout;
    public static final int mp_native_interstitial_layout;
    public static final int mp_native_video_banner_layout;
    public static final int mp_native_video_interstitial_layout;
    public static final int custom_dialog;
    /**
     * These two get 0x7f0c0031 and 0x7f0c0032, just below the constant 0x7f0c0033 declared further
     * down, so static-block and constant values share one range.
     */
    public static final int am_native_banner_layout;
    public static final int am_native_interstitial_layout;
    /**
     * The next three get 0x7f0c0053, 0x7f0c0054 and 0x7f0c0052, so the one declared last has the
     * lowest value.
     */
    public static final int fb_native_interstitial_layout;
    public static final int fb_native_interstitial_layout1;
    public static final int fb_native_banner_layout;
    public static final int activity_native_interstitial;
    public static final int abc_cascading_menu_item_layout;
    public static final int select_dialog_multichoice_material;
    public static final int select_dialog_item_material;
    public static final int abc_alert_dialog_button_bar_material;
    public static final int sub_settings_list_item;
    public static final int notification_media_action;
    public static final int support_simple_spinner_dropdown_item;
    public static final int notification_template_lines_media;
    public static final int notification_template_media_custom;
    public static final int abc_action_bar_up_container;
    public static final int settings_list_item;
    public static final int notification_template_big_media_narrow_custom;
    public static final int settings_list;
    public static final int notification_template_big_media_narrow;
    public static final int abc_action_menu_item_layout;
    public static final int abc_list_menu_item_icon;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int notification_action_tombstone;
    public static final int abc_screen_simple;
    public static final int exo_player_view;
    public static final int exo_track_selection_dialog;
    public static final int notification_action;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_dialog_title_material;
    public static final int notification_template_media;
    public static final int abc_screen_content_include;
    public static final int abc_list_menu_item_layout;
    public static final int abc_alert_dialog_title_material;
    public static final int abc_list_menu_item_checkbox;
    public static final int exo_player_control_view;
    public static final int abc_action_menu_layout;
    public static final int abc_action_bar_title_item;
    public static final int music_with_title_portrait;
    public static final int exo_simple_player_view;
    public static final int abc_tooltip;
    public static final int abc_search_view;
    public static final int music_with_title_landscape;
    public static final int exo_list_divider;
    public static final int notification_template_icon_group;
    public static final int abc_popup_menu_header_item_layout;
    public static final int music_without_title;
    public static final int abc_select_dialog_material;
    public static final int abc_activity_chooser_view_list_item;
    public static final int notification_template_custom_big;
    public static final int notification_template_big_media_custom;
    public static final int abc_screen_toolbar;
    /**
     * This field and the next four are constants valued 0x7f0c0033, 0x7f0c0034, 0x7f0c0036,
     * 0x7f0c0038 and 0x7f0c0039. Together with the two constants declared earlier at 0x7f0c0035
     * and 0x7f0c0037, they fill 0x7f0c0033 to 0x7f0c0039.
     */
    public static final int browser_actions_context_menu_page = 0x7f0c0033;
    public static final int browser_actions_context_menu_row = 0x7f0c0034;
    public static final int com_facebook_device_auth_dialog_fragment = 0x7f0c0036;
    public static final int com_facebook_smart_device_dialog_fragment = 0x7f0c0038;
    public static final int com_facebook_tooltip_bubble = 0x7f0c0039;
    /**
     * Blank finals resume here; the static block gives these four 0x7f0c004b, 0x7f0c004d,
     * 0x7f0c0055 and 0x7f0c0064.
     */
    public static final int embedded_transport_controls;
    public static final int exo_playback_control_view;
    public static final int full_transport_controls;
    public static final int media_controller;
    /**
     * These six constants take 0x7f0c0065 through 0x7f0c006a. They continue directly from
     * media_controller at 0x7f0c0064 and are followed by minimal_transport_controls at 0x7f0c006b.
     */
    public static final int messenger_button_send_blue_large = 0x7f0c0065;
    public static final int messenger_button_send_blue_round = 0x7f0c0066;
    public static final int messenger_button_send_blue_small = 0x7f0c0067;
    public static final int messenger_button_send_white_large = 0x7f0c0068;
    public static final int messenger_button_send_white_round = 0x7f0c0069;
    public static final int messenger_button_send_white_small = 0x7f0c006a;
    /**
     * The last six blank finals are assigned at the very end of the static block, in the same
     * order they are declared here.
     */
    public static final int minimal_transport_controls;
    public static final int notification_media_cancel_action;
    public static final int notification_template_big_media;
    public static final int notification_template_part_chronometer;
    public static final int notification_template_part_time;
    public static final int notify_layout;

    static {
        // Runs once, on the first active use of LayoutRes, and gives each of the seventy-six blank
        // finals its only value. A field that is declared but missing here, or assigned twice,
        // stops the class from compiling.
        select_dialog_singlechoice_material = 0x7f0c00a4;
        abc_action_mode_bar = 0x7f0c0004;
        abc_alert_dialog_material = 0x7f0c0009;
        abc_expanded_menu_layout = 0x7f0c000d;
        abc_search_dropdown_item_icons_2line = 0x7f0c0018;
        abc_list_menu_item_radio = 0x7f0c0011;
        abc_popup_menu_item_layout = 0x7f0c0013;
        abc_activity_chooser_view = 0x7f0c0006;

        // For example, mp_native_banner_layout reads as 0x7f0c006e, decimal 2131492974, once this
        // block has run.
        mp_activity_native_interstitial = 0x7f0c006d;
        mp_native_banner_layout = 0x7f0c006e;
        mp_native_interstitial_layout = 0x7f0c006f;
        mp_native_video_banner_layout = 0x7f0c0070;
        mp_native_video_interstitial_layout = 0x7f0c0071;
        custom_dialog = 0x7f0c003b;
        am_native_banner_layout = 0x7f0c0031;
        am_native_interstitial_layout = 0x7f0c0032;
        fb_native_interstitial_layout = 0x7f0c0053;
        fb_native_interstitial_layout1 = 0x7f0c0054;
        fb_native_banner_layout = 0x7f0c0052;
        activity_native_interstitial = 0x7f0c002b;
        abc_cascading_menu_item_layout = 0x7f0c000b;
        select_dialog_multichoice_material = 0x7f0c00a3;
        select_dialog_item_material = 0x7f0c00a2;
        abc_alert_dialog_button_bar_material = 0x7f0c0008;
        sub_settings_list_item = 0x7f0c00a8;
        // The notification_ assignments cover 0x7f0c0092 to 0x7f0c00a0 in scattered order. With
        // notify_layout at 0x7f0c00a1, they run without a gap into the select_dialog_ values
        // 0x7f0c00a2 to 0x7f0c00a4.
        notification_media_action = 0x7f0c0094;
        support_simple_spinner_dropdown_item = 0x7f0c00a9;
        notification_template_lines_media = 0x7f0c009c;
        notification_template_media_custom = 0x7f0c009e;
        abc_action_bar_up_container = 0x7f0c0001;
        settings_list_item = 0x7f0c00a6;
        notification_template_big_media_narrow_custom = 0x7f0c0099;
        settings_list = 0x7f0c00a5;
        notification_template_big_media_narrow = 0x7f0c0098;
        abc_action_menu_item_layout = 0x7f0c0002;
        abc_list_menu_item_icon = 0x7f0c000f;
        abc_screen_simple_overlay_action_mode = 0x7f0c0016;
        notification_action_tombstone = 0x7f0c0093;
        abc_screen_simple = 0x7f0c0015;
        exo_player_view = 0x7f0c004f;
        exo_track_selection_dialog = 0x7f0c0051;
        notification_action = 0x7f0c0092;
        abc_action_mode_close_item_material = 0x7f0c0005;
        abc_dialog_title_material = 0x7f0c000c;
        notification_template_media = 0x7f0c009d;
        // The abc_ assignments scattered through this block take every value from 0x7f0c0000 to
        // 0x7f0c001b exactly once.
        abc_screen_content_include = 0x7f0c0014;
        abc_list_menu_item_layout = 0x7f0c0010;
        abc_alert_dialog_title_material = 0x7f0c000a;
        abc_list_menu_item_checkbox = 0x7f0c000e;
        exo_player_control_view = 0x7f0c004e;
        abc_action_menu_layout = 0x7f0c0003;
        abc_action_bar_title_item = 0x7f0c0000;
        music_with_title_portrait = 0x7f0c0090;
        exo_simple_player_view = 0x7f0c0050;
        abc_tooltip = 0x7f0c001b;
        abc_search_view = 0x7f0c0019;
        music_with_title_landscape = 0x7f0c008f;
        exo_list_divider = 0x7f0c004c;
        notification_template_icon_group = 0x7f0c009b;
        abc_popup_menu_header_item_layout = 0x7f0c0012;
        music_without_title = 0x7f0c0091;
        abc_select_dialog_material = 0x7f0c001a;
        abc_activity_chooser_view_list_item = 0x7f0c0007;
        notification_template_custom_big = 0x7f0c009a;
        notification_template_big_media_custom = 0x7f0c0097;
        abc_screen_toolbar = 0x7f0c0017;
        embedded_transport_controls = 0x7f0c004b;
        exo_playback_control_view = 0x7f0c004d;
        full_transport_controls = 0x7f0c0055;
        media_controller = 0x7f0c0064;
        minimal_transport_controls = 0x7f0c006b;
        notification_media_cancel_action = 0x7f0c0095;
        notification_template_big_media = 0x7f0c0096;
        notification_template_part_chronometer = 0x7f0c009f;
        notification_template_part_time = 0x7f0c00a0;
        // Last assignment. After it completes, every field of LayoutRes holds a fixed value for
        // the rest of the run.
        notify_layout = 0x7f0c00a1;
    }
}
