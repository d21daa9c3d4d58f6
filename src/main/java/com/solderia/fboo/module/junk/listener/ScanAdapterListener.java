/*
 * Callbacks a junk list calls when its title and total size change or a group is expanded or
 * collapsed.
 */
package com.solderia.fboo.module.junk.listener;

/**
 * Events of the junk list: the selected total changed, or a group was tapped.
 */
public interface ScanAdapterListener {
    void onTitleChanged(String title, long size);

    void onGroupToggled(boolean expanded, int groupPosition);
}
