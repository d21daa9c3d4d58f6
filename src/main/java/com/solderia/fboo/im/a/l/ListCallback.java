/*
 * Steps of a list load: a start signal, then each item as it is found, then the whole list.
 */
package com.solderia.fboo.im.a.l;

import com.solderia.fboo.im.a.v.FileItem;

import java.util.ArrayList;

/**
 * Progress of ListLoader's app cache list.
 */
public interface ListCallback {
    void onLoadStarted();

    void onItemFound(FileItem file);

    void onListLoaded(ArrayList<FileItem> list);
}
