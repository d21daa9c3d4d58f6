/*
 * Fills a selectable list on a background task, keeps a select-all checkbox in step with the
 * adapter's selected count, and shows a battery temperature from ACTION_BATTERY_CHANGED
 * broadcasts. Back and start clicks go through this class's onClick, dispatched by view id.
 * onPause unregisters the receiver and cancels the load, and onResume re-registers and loads again
 * if the list never reached the screen. The adapter stays null until loading finishes, and both
 * the select-all handler and the reload check rely on that.
 */
package com.solderia.fboo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseAdActivity;
import com.solderia.fboo.im.select.list.ItemSelectAdapter;
import com.solderia.fboo.model.AppInfo;
import com.solderia.fboo.util.AppListUtil;
import com.solderia.fboo.util.Partitioner;
import com.solderia.fboo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists part of the installed apps as selectable entries, shows the battery temperature, and opens
 * MediaCleanActivity when at least one entry is selected.
 */
public class CoolerScanActivity extends BaseAdActivity implements View.OnClickListener {

    private View backButton;
    private TextView headerText;
    private TextView titleText;
    private TextView temperatureView;
    private View selectAllRow;
    private Button startButton;
    private RecyclerView recyclerView;
    private CheckBox selectAllBox;
    private View loadingView;

    /**
     * Replaced in doInBackground and read on the main thread from onPostExecute onward, including
     * by the selection listener.
     */
    private List<AppInfo> appList;
    private ItemSelectAdapter adapter;
    private AsyncTask loadTask;
    private TemperatureReceiver temperatureReceiver;

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        selectAllRow.setOnClickListener(view -> selectAllBox.performClick());
        // performClick from the row toggles the checkbox before this runs, so isChecked is already
        // the new state. Taps during loading are ignored while the adapter is null.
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
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemSelectAdapter(this, appList);
        recyclerView.setAdapter(adapter);
    }

    private void registerTemperatureReceiver() {
        temperatureReceiver = new TemperatureReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so registration delivers the current temperature at
        // once.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        this.registerReceiver(temperatureReceiver, intentFilter);
    }

    private void loadApps() {
        headerText.setText(getResources().getString(R.string.bw));
        titleText.setText(getResources().getString(R.string.bx));
        selectAllBox.setChecked(true);
        loadTask = new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] objects) {
                appList = new ArrayList<>();
                ArrayList<AppInfo> appInfos = AppListUtil.getAppList(CoolerScanActivity.this);
                // Only the set's size is used: the loop copies that many entries from the front of
                // appInfos into new AppInfo objects with true as their third argument.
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
                loadingView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                // setup Recycler View
                setupRecyclerView();
                // With none selected the box is unchecked with the ih icon. A partial selection
                // shows i9 and keeps the checked state, and a full one checks the box with i8. For
                // example, 3 of 5 selected gives i9.
                adapter.setListener((count) -> {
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

    @Override
    public  void initViews() {
        backButton = findViewById(R.id.c2);
        headerText = findViewById(R.id.c3);
        titleText = findViewById(R.id.lc);
        temperatureView = findViewById(R.id.e1);
        selectAllRow = findViewById(R.id.d3);
        startButton = findViewById(R.id.dw);
        recyclerView = findViewById(R.id.dz);
        loadingView = findViewById(R.id.k3);
        selectAllBox = findViewById(R.id.g2);

        // Listeners are attached after the load starts, but onPostExecute cannot run before
        // initViews returns, because it is posted to the same main thread.
        registerTemperatureReceiver();
        loadApps();
        setClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public String getAnimationFile() {
        return "cs.svga";
    }

    @Override
    public void onClick(View view) {
        // Only the back and start buttons are given this listener, so the two id checks cover
        // every call.
        int id = view.getId();
        if (id == R.id.c2) {
            this.finish();
        } else if (id == R.id.dw) {
            if (adapter.getSelectedCount() > 0) {
                BaseAdActivity.launch(this, MediaCleanActivity.class);
                // ratePending is cleared only on the call that first sets noticeShown; later
                // starts leave it as it is.
                PrettyPink.coolerTipShown = true;
                if (!PrettyPink.noticeShown){
                    PrettyPink.noticeShown = true;
                    PrettyPink.ratePending = false;
                }
                this.finish();
            } else {
                // With nothing selected the screen stays open and only the bv message shows.
                ToastUtil.show(this, getResources().getString(R.string.bv));
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers the receiver again once this has dropped it.
        try {
            if (temperatureReceiver!= null){
                unregisterReceiver(temperatureReceiver);
                temperatureReceiver = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        if (loadTask != null) {
            // After cancellation onPostExecute never runs, so the adapter stays null until
            // onResume loads again.
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If initViews has already registered one, this check prevents a second registration.
        if (temperatureReceiver == null) {
            registerTemperatureReceiver();
        }
        // The adapter check keeps a finished list from being rebuilt; only a load cut off before
        // onPostExecute is repeated.
        if (adapter == null && loadTask != null && loadTask.isCancelled()) {
            loadApps();
        }
    }

    class TemperatureReceiver extends BroadcastReceiver {
        private String temperatureText;
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is the battery temperature in tenths of a degree Celsius; a missing extra
            // gives 0.
            int temperature = intent.getIntExtra("temperature", 0);
            String temp = String.valueOf(temperature);
            // Keeps at most the first two characters, so 325 becomes 32, the whole degrees of
            // 32.5; a value of 0 stays 0.
            if (temp.length() > 2) {
                temperatureText = temp.substring(0, 2);
            } else {
                temperatureText = temp;
            }
            temperatureView.setText(temperatureText);
        }
    }
}
