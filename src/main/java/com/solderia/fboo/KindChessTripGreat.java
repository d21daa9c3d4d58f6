/*
 * Drives a scan screen: it builds four expanded, pre-selected category groups, registers itself
 * with ScanManager as the scan listener, and turns each scan callback into text and group updates.
 * onItemFound and onItemUpdated add file sizes into running counters, shown as megabytes and as a
 * formatted total. onListLoaded and onCategoriesReady reveal groups 0 to 3 and title each with the
 * summed size of its list. The adapter listener stores the chosen title in SelectionState, which
 * the clean button checks before passing the adapter's selected items to InstalledAppLoader and
 * moving to CleanMenuActivity.
 */
package com.solderia.fboo;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.a.f.InstalledAppLoader;
import com.solderia.fboo.im.a.f.ScanManager;
import com.solderia.fboo.module.junk.adapter.ScanAdapter;
import com.solderia.fboo.module.junk.listener.ScanAdapterListener;
import com.solderia.fboo.im.a.v.Category;
import com.solderia.fboo.im.a.v.FileItem;
import com.solderia.fboo.im.a.v.ScanResult;
import com.solderia.fboo.common.SelectionState;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.FormatHelper;
import com.solderia.fboo.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class KindChessTripGreat extends BaseActivity implements ScanManager.ScanListener {
    private  View closeButton;
    private  TextView titleText;
    private ExpandableListView expandableList;
    private TextView statusText;
    private TextView sizeText;
    private TextView megabytesText;
    private Button cleanButton;
    /**
     * Category groups in title order, built in initScanCategories before initViews hands the list
     * to ScanAdapter, so a group's index equals its position in the titles array.
     */
    private ArrayList items;
    private ScanAdapter adapter;
    /**
     * Sum of sizes reported through onItemUpdated only, shown formatted in sizeText.
     */
    private long totalSize;
    /**
     * Sum of sizes from both onItemFound and onItemUpdated, shown as megabytes in megabytesText.
     */
    private long bytesScanned;
    /**
     * Reset by onScanStarted and set by onCategoriesReady; until it is set, onItemFound leaves
     * statusText alone.
     */
    private boolean scanFinished;
    private void initTitle() {
        titleText.setText(getResources().getString(R.string.dr));
    }


    private void initScanCategories() {
        items = new ArrayList();
        int[] titles = new int[]{
                R.string.az,
                R.string.gu,
                R.string.gr,
                R.string.e4
        };
        for (int i = 0; i < titles.length; i++) {
            Category category = new Category();
            category.setName(getString(titles[i]));
            category.setExpanded(true);
            category.setSummary("");
            category.setSelected(true);
            items.add(category);
        }
        // The scan starts here, inside initViews but before the adapter is created, which is why
        // onScanStarted checks adapter for null.
        ScanManager.getInstance().start(this);
    }
    /**
     * Sums getSize over the list and formats the result, so an empty list formats zero. The local
     * total hides the field of the same name.
     */
    private String formatSize(ArrayList<FileItem> files) {
        long totalSize = 0L;
        for (FileItem file : files) {
            totalSize += file.getSize();
        }
        return FormatHelper.formatSize(totalSize).toString();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(v -> {
            finish();
        });

        cleanButton.setOnClickListener(v -> {
            // SelectionState.selectedName is written by the adapter listener's onTitleChanged;
            // while it equals string gz, the button only shows a toast.
            if (!SelectionState.selectedName.equals(getResources().getString(R.string.gz))) {
                InstalledAppLoader.getInstance().deleteSelected(adapter.getSelectedItems());
                BaseActivity.launch(this, CleanMenuActivity.class);
                PrettyPink.junkTipShown = true;
                // noticeShown flips only once, so ratePending is cleared only on the first clean.
                if (!PrettyPink.noticeShown) {
                    PrettyPink.noticeShown = true;
                    PrettyPink.ratePending = false;
                }
                finish();
            } else {
                ToastUtil.show(this, getResources().getString(R.string.bv));
            }

        });
    }

    @Override
    public void onScanStarted() {

    if(adapter!=null){
        adapter.clear();
    }
        totalSize = 0;
        bytesScanned = 0;
        scanFinished = false;

    }

    @Override
    public void onItemFound(FileItem fileItem) {
        if (scanFinished) {
            statusText.setText(fileItem.getName());
        }
        bytesScanned += fileItem.getSize();
        // Bytes become megabytes rounded half-up to two places. For example, 3,000,000 / 1,048,576
        // = 2.8610 shows "2.86", and 1,572,864 bytes shows "1.5" because the double drops the
        // trailing zero.
        double bytesToMB = bytesScanned / 1024.0 / 1024.0;
        double megabytes = new BigDecimal(bytesToMB).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        megabytesText.setText("" + megabytes);
    }

    @Override
    public void onItemUpdated(FileItem fileItem) {
        bytesScanned += fileItem.getSize();
        // Only this callback grows totalSize, so sizeText counts updated items while megabytesText
        // also counts found ones.
        totalSize += fileItem.getSize();
        double bytesToMB = bytesScanned / 1024.0 / 1024.0;
        double megabytes = new BigDecimal(bytesToMB).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String totalSizeStr = FormatHelper.formatSize(totalSize).toString();
        sizeText.setText(totalSizeStr);
        megabytesText.setText("" + megabytes);
        statusText.setText(fileItem.getPath());
    }

    @Override
    public void onBundleReady(ScanResult result) {
        adapter.addResult(result);

    }

    @Override
    public void onListLoaded(ArrayList<FileItem> list) {

        statusText.setVisibility(View.GONE);
        cleanButton.setVisibility(View.VISIBLE);
        sizeText.setVisibility(View.VISIBLE);
        // Group 0 takes this list. Groups 1, 3 and 2 take the APK, image and video lists.
        adapter.showGroup(0);
        adapter.setGroupTitle(0, formatSize(list));

    }

    @Override
    public void onCategoriesReady(ArrayList<FileItem> apkList, ArrayList<FileItem> imageList, ArrayList<FileItem> videoList) {
            adapter.showGroup(1);
            adapter.showGroup(3);
            adapter.showGroup(2);
        adapter.setGroupTitle(1, formatSize(apkList));
        adapter.setGroupTitle(3, formatSize(imageList));
        adapter.setGroupTitle(2, formatSize(videoList));
        // From here on, later onItemFound calls also write the item name into statusText.
        scanFinished = true;

    }

    @Override
    protected void initViews() {
        closeButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        initTitle();
        initScanCategories();
        findViewById(R.id.hi);
        expandableList = findViewById(R.id.fj);
        statusText = findViewById(R.id.o6);
        sizeText = findViewById(R.id.o7);
        megabytesText = findViewById(R.id.gz);
        cleanButton = findViewById(R.id.gy);
        getIntent();

        adapter = new ScanAdapter(this, items);
        adapter.setListener(new ScanAdapterListener() {
            public void onTitleChanged(String title, long size) {
                // Joins label gm and the title with a full-width colon, and keeps the title so the
                // clean button can compare it.
                sizeText.setText(getResources().getString(R.string.gm) + "：" + title);
                SelectionState.selectedName = title;
            }

            public void onGroupToggled(boolean expanded, int groupPosition) {
                // expanded is the group's current state: a collapsed group is expanded, and an
                // expanded one is collapsed.
                if (!expanded) {
                    expandableList.expandGroup(groupPosition);
                    return;
                }
                expandableList.collapseGroup(groupPosition);
            }
        });
        // Null indicators hide the list's default group and child arrows.
        expandableList.setGroupIndicator(null);
        expandableList.setChildIndicator(null);
        expandableList.setAdapter(adapter);
    }
}
