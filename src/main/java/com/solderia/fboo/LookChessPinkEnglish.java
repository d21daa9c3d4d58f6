/*
 * Lists a subset of installed apps with checkboxes and sends the selected total to
 * EasyAirplaneBooks. loadItems builds the list in an AsyncTask. Its onPostExecute creates the
 * ChunkSelectAdapter, sets the counts and registers a selection listener that keeps the select-all
 * box and the size text in step. The select-all box and that listener both set the box's drawable:
 * i8 for all checked, i9 for some and ih for none. onPause cancels a running load, and onResume
 * restarts it while no adapter exists.
 */
package com.solderia.fboo;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.chunks.select.ChunkSelectAdapter;
import com.solderia.fboo.model.AppInfo;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.AppListUtil;
import com.solderia.fboo.util.ConfigHelper;
import com.solderia.fboo.util.Partitioner;
import com.solderia.fboo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LookChessPinkEnglish extends BaseActivity implements View.OnClickListener {

    private View backButton;
    private TextView titleText;
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private Button cleanButton;
    private View selectAllRow;
    private CheckBox selectAllBox;
    private TextView countText;
    private TextView sizeText;
    private ChunkSelectAdapter adapter;
    private List<AppInfo> items;
    /**
     * Kept so onPause can cancel it and onResume can tell a cancelled load from a finished one.
     */
    private AsyncTask loadTask;
    /**
     * Chunk count returned by buildChunks; it is shown again whenever select-all is checked.
     */
    private int selectedCount = 0;

    private void loadItems() {

        titleText.setText(getResources().getString(R.string.g6));
        // The box starts in the all-selected state, matching the true flag each AppInfo gets
        // below.
        selectAllBox.setChecked(true);
        selectAllBox.setButtonDrawable(R.drawable.i8);
        // onPause cancels this task. A cancelled task skips onPostExecute, so onResume loads
        // again.
        this.loadTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objArr) {
                // items is replaced on the worker thread on each run, before onPostExecute hands
                // it to the adapter.
                items = new ArrayList<>();
                ArrayList<AppInfo> result = AppListUtil.getAppList(LookChessPinkEnglish.this);
                // Asks for result.size() / 3 + 1 values; for example, 10 apps gives 4. The loop
                // then copies the name and icon of the first ids.size() apps in list order, each
                // marked selected.
                Set<Integer> ids = Partitioner.sample(0, result.size(), result.size() / 3 + 1);
                for (int i = 0; i < ids.size(); i++) {
                    String name = result.get(i).getName();
                    Drawable icon = result.get(i).getIcon();
                    AppInfo app = new AppInfo(name, icon, true);
                    items.add(app);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                cleanButton.setVisibility(View.VISIBLE);
                setupRecyclerView();
                loadingBar.setVisibility(View.GONE);
                // buildChunks returns the chunk count, which fills both the count text and the
                // size text with suffix e7.
                selectedCount = adapter.buildChunks();
                countText.setText(selectedCount + "");
                sizeText.setText(selectedCount + getResources().getString(R.string.e7));

                adapter.setSelectionListener(checkedCount -> {
                    // The size text follows the adapter's selected chunk total; the branches below
                    // then set the box for none, all or some checked.
                    int selectedTotal = adapter.getSelectedChunkTotal();
                    sizeText.setText(selectedTotal + getResources().getString(R.string.e7));
                    if (checkedCount == 0) {
                        selectAllBox.setButtonDrawable(R.drawable.ih);
                        sizeText.setText("0" + getResources().getString(R.string.e7));
                        selectAllBox.setChecked(false);
                    } else if (checkedCount == items.size()) {
                        countText.setText(selectedCount + "");
                        selectAllBox.setButtonDrawable(R.drawable.i8);
                        selectAllBox.setChecked(true);
                    } else {
                        // When only some are checked, the box keeps its checked state and only its
                        // drawable changes to i9.
                        selectAllBox.setButtonDrawable(R.drawable.i9);
                    }

                });

            }
        }.execute(new Object[0]);
    }

    /**
     * Called only from onPostExecute, so adapter stays null until the first load delivers;
     * initListeners checks for that.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ChunkSelectAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        // Tapping the row calls performClick, which toggles the box and then runs its click
        // listener.
        selectAllRow.setOnClickListener(view -> selectAllBox.performClick());
        selectAllBox.setOnClickListener(view -> {
            // isChecked already holds the toggled state: checked calls selectAll and shows
            // selectedCount, while unchecked calls toggleAll and shows 0.
            if (selectAllBox.isChecked()) {
                sizeText.setText(selectedCount + getResources().getString(R.string.e7));
                if (adapter != null) {
                    adapter.selectAll();

                }
                selectAllBox.setButtonDrawable(R.drawable.i8);
            } else {
                sizeText.setText("0" + getResources().getString(R.string.e7));
                if (adapter != null) {
                    adapter.toggleAll();

                }
                selectAllBox.setButtonDrawable(R.drawable.ih);
            }

        });


    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        loadingBar = findViewById(R.id.ce);
        recyclerView = findViewById(R.id.cf);
        cleanButton = findViewById(R.id.cc);
        selectAllRow = findViewById(R.id.d3);
        selectAllBox = findViewById(R.id.g2);
        countText = findViewById(R.id.e1);
        sizeText = findViewById(R.id.lw);
        loadItems();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.c2:
                finish();
                break;
            case R.id.cc:
                // These local counts from the adapter hide the field of the same name.
                int selectedCount = adapter.getSelectedCount();
                int selectedTotal = adapter.getSelectedChunkTotal();

                if (selectedCount > 0) {
                    // Two preference ints are set to 1 before moving to EasyAirplaneBooks with the
                    // selected chunk total.
                    ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_AD_IS_CLICK_CODE", 1);
                    ConfigHelper.putInt(CleanerApplication.getAppContext(), "KEY_SHOW_WHAT_BALL", 1);
                    launchWithExtra(this, EasyAirplaneBooks.class, "INTENT_KEY_CHECK_MEMORY_SIZE", selectedTotal);
                    if (!PrettyPink.noticeShown) {
                        PrettyPink.noticeShown = true;
                        PrettyPink.ratePending = false;
                    }
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.av));
                    // With nothing selected, a toast is shown and return skips finish, so the
                    // screen stays open.
                    return;
                }
                finish();
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadTask != null) {
            // cancel(true) lets the worker thread be interrupted in the middle of a load.
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A load that onPause cancelled before it delivered starts again.
        if (adapter == null && loadTask != null && loadTask.isCancelled()) {
            loadItems();
        }
    }
}
