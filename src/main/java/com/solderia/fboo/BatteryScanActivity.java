/*
 * Fills a selectable list on a background task, keeps a select-all checkbox in step with the
 * adapter's selected count, and updates a text view from battery broadcasts. initViews registers
 * the receiver and starts loading. onPause unregisters the receiver and cancels the task, and
 * onResume re-registers and loads again if the list never reached the screen. The adapter stays
 * null until loading finishes, and both the select-all handler and the reload check rely on that.
 */
package com.solderia.fboo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.select.list.ItemSelectAdapter;
import com.solderia.fboo.model.AppInfo;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.AppListUtil;
import com.solderia.fboo.util.Partitioner;
import com.solderia.fboo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists part of the installed apps as selectable entries, shows the battery level, and opens
 * FavouriteRoomPlayBooksTenderDrive when at least one entry is selected.
 */
public class BatteryScanActivity extends BaseActivity {

    /**
     * Written on the background thread in doInBackground and read on the main thread from
     * onPostExecute onward.
     */
    private List<AppInfo> appList;
    /**
     * Kept so that onPause can cancel it and onResume can tell that a load was cut short.
     */
    private AsyncTask loadTask;
    private ItemSelectAdapter adapter;

    // Views
    private View backButton;
    private TextView titleText;
    private View selectAllContainer;
    private RecyclerView recyclerView;
    private CheckBox selectAllBox;
    private TextView batteryLevelText;
    private Button startButton;
    private View loadingView;

    // Receivers
    private BatteryReceiver batteryReceiver;

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state at
     * once and the level appears without waiting for a change. Each call makes a new receiver and
     * overwrites the field.
     */
    private void registerBatteryReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryReceiver = new BatteryReceiver();
        this.registerReceiver(batteryReceiver, intentFilter);
    }

    private void loadApps() {
        titleText.setText(getResources().getString(R.string.at));
        selectAllBox.setChecked(true);
        selectAllBox.setButtonDrawable(R.drawable.i8);

        loadTask = new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] objects) {
                appList = new ArrayList<>();
                ArrayList<AppInfo> appInfos = AppListUtil.getAppList(BatteryScanActivity.this);
                // Only the size of the returned set is used: the loop copies that many entries
                // from the start of appInfos, each rebuilt as a new AppInfo whose third argument
                // is true.
                Set<Integer> set = Partitioner.sample(0, appInfos.size(), appInfos.size() / 3 + 1);
                for (int i = 0; i < set.size(); i++) {
                    String label = appInfos.get(i).getName();
                    Drawable icon = appInfos.get(i).getIcon();
                    AppInfo appInfo = new AppInfo(label, icon, true);
                    appList.add(appInfo);
                }
                return null;
            }
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                startButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // setup Recycler View
                setupRecyclerView();
                // With none selected the box is unchecked and gets the ih icon. With some selected
                // it gets the i9 icon and keeps its checked state, and with all selected it is
                // checked with i8. For example, with 4 entries and 2 selected the i9 branch runs.
                adapter.setListener((count) -> {
                    Log.d("BatteryStateAndScanActi", "checkNumber: " + count);
                    if (count == 0) {
                        selectAllBox.setButtonDrawable(R.drawable.ih);
                        selectAllBox.setChecked(false);

                    } else if (count != appList.size()) {
                        selectAllBox.setButtonDrawable(R.drawable.i9);
                    } else {
                        selectAllBox.setButtonDrawable(R.drawable.i8);
                        selectAllBox.setChecked(true);
                    }
                });
            }
        }.execute();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemSelectAdapter(this, appList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(view -> finish());
        selectAllContainer.setOnClickListener(view -> selectAllBox.performClick());
        // performClick from the container toggles the checkbox before this runs, so isChecked is
        // already the new state. Taps during loading are ignored because the adapter is still
        // null.
        selectAllBox.setOnClickListener(view -> {
            if (adapter == null) {
                return;
            }
            if (selectAllBox.isChecked()){
                adapter.selectAll();
                selectAllBox.setButtonDrawable(R.drawable.i8);

            } else {
                adapter.toggleAll();
                selectAllBox.setButtonDrawable(R.drawable.ih);
            }
        });
        startButton.setOnClickListener(view -> {
            // With a selection the next screen opens and PrettyPink flags are set; ratePending is
            // cleared only on the call that first sets noticeShown.
            if (adapter.getSelectedCount() > 0) {
                BaseActivity.launch(this, FavouriteRoomPlayBooksTenderDrive.class);
                PrettyPink.batteryTipShown = true;
                if (!PrettyPink.noticeShown){
                    PrettyPink.noticeShown = true;
                    PrettyPink.ratePending = false;
                }
                this.finish();
            } else {
                // With nothing selected the activity stays open and only the bv message is shown.
                ToastUtil.show(this, getResources().getString(R.string.bv));
            }
        });
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        findViewById(R.id.ld);

        recyclerView = findViewById(R.id.c8);
        selectAllBox = findViewById(R.id.g2);
        selectAllContainer = findViewById(R.id.d3);
        startButton = findViewById(R.id.c5);
        batteryLevelText = findViewById(R.id.c9);
        loadingView = findViewById(R.id.k3);
        // The receiver is registered before the load starts, so the level can show while the list
        // is still loading.
        registerBatteryReceiver();

        loadApps();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers the receiver again once this has dropped it.
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so onResume loads again when the
            // adapter was not set up.
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If initViews has already registered a receiver, this check keeps a second one from being
        // added.
        if (batteryReceiver == null) {
            registerBatteryReceiver();
        }
        // The adapter check keeps a list that already finished loading from being rebuilt.
        if (adapter == null && loadTask != null && loadTask.isCancelled()) {
            loadApps();
        }
    }


    /**
     * An inner class so that it can write to batteryLevelText; a new instance is made for each
     * registration.
     */
    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_BATTERY_LOW carries no level, so it leaves the shown level as it is. The level
            // is shown raw, without EXTRA_SCALE.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            if (batteryLevelText != null && intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
                batteryLevelText.setText("" + level);
            }
        }
    }
}
