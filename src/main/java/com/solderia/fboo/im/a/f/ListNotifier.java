/*
 * Runnable posted once the file scan ends: it passes the manager's three category lists to the
 * listener, then tries publishResults.
 */
package com.solderia.fboo.im.a.f;

class ListNotifier implements Runnable {
    final ScanManagerBridge bridge;

    ListNotifier(ScanManagerBridge scanManagerBridge) {
        this.bridge = scanManagerBridge;
    }

    @Override
    public void run() {
        bridge.listener.onCategoriesReady(bridge.scanManager.apkItems, bridge.scanManager.imageItems, bridge.scanManager.videoItems);
        bridge.scanManager.publishResults();
    }
}
