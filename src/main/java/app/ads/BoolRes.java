/*
 * Holds three named int values set in the static block, so code that uses them reads them at run
 * time instead of inlining them.
 */
package app.ads;

public final class BoolRes {
    public static final int abc_config_actionMenuItemAllCaps;
    public static final int abc_allow_stacked_button_bar;
    public static final int abc_action_bar_embed_tabs;

    static {
        abc_config_actionMenuItemAllCaps = 0x7f050002;
        abc_allow_stacked_button_bar = 0x7f050001;
        abc_action_bar_embed_tabs = 0x7f050000;
    }
}
