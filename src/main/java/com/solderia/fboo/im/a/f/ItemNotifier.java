/*
 * Runnable that passes one found file to the bridge's listener as onItemUpdated, on whatever
 * thread the handler runs it.
 */
package com.solderia.fboo.im.a.f;

import com.solderia.fboo.im.a.v.FileItem;

class ItemNotifier implements Runnable {
    final ScanManagerBridge bridge;
    final FileItem item;

    ItemNotifier(ScanManagerBridge scanManagerBridge,FileItem fileItem) {
        this.bridge = scanManagerBridge;
        this.item=fileItem;
    }

    @Override
    public void run() {
        bridge.listener.onItemUpdated(item);
    }
}
