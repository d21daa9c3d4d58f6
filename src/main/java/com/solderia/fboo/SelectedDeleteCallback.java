/*
 * Deletes the audio items selected in ThinkBedroomHave's adapter once the dialog is confirmed. The
 * selected positions are read when the task is built. On a worker thread, each valid position is
 * mapped to a file path in activity.audioItems and deleted from activity.audioUri by matching
 * DATA. On the main thread, the select-all box, the total size text and the adapter are then
 * reset. The task is stored in activity.deleteTask.
 */
package com.solderia.fboo;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.DialogHelper;
import com.solderia.fboo.util.ProgressHelper;
import com.solderia.fboo.util.ToastUtil;

import java.util.List;

class SelectedDeleteCallback implements DialogHelper.SelectionListener {

    final ThinkBedroomHave activity;

    SelectedDeleteCallback(ThinkBedroomHave activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int position) {
        activity.deleteTask = new AsyncTask() {
            // Read once, on the main thread, when the task is constructed and before execute.
            List selected = activity.audioAdapter.getSelectedPositions();

            @Override
            protected Object doInBackground(Object[] params) {
                // Progress is published before the deletes start, so the ProgressHelper dialog is
                // visible while they run.
                publishProgress();
                ContentResolver resolver = activity.getContentResolver();
                for (Integer position : (List<Integer>) selected) {
                    // Null or out-of-range positions are skipped; for example, position 5 is
                    // ignored when there are four items.
                    if (position == null || position >= activity.audioItems.size()) {
                        continue;
                    }
                    String url = activity.audioItems.get(position).getFilePath();
                    resolver.delete(activity.audioUri, MediaStore.Audio.Media.DATA + " = ?", new String[]{url});
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                activity.selectAllCheckBox.setChecked(false);
                activity.selectAllCheckBox.setButtonDrawable(R.drawable.ih);
                activity.totalSizeView.setText(activity.getResources().getString(R.string.gz));
                ToastUtil.show(activity, activity.getResources().getString(R.string.c7));
                // 倒序移除,避免删除后下标错位
                for (int i = selected.size() - 1; i >= 0; i--) {
                    // Uses the same bounds check as the delete loop. For positions listed as [1,
                    // 3], index 3 is removed first, so index 1 still points at its own item.
                    Integer position = (Integer) selected.get(i);
                    if (position == null || position >= activity.audioItems.size()) {
                        continue;
                    }
                    activity.audioAdapter.removeAt(position);
                }
                ProgressHelper.setProgress(0);
                ProgressHelper.setVisibility(View.GONE);
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
                if (activity.isFinishing()) {
                    return;
                }
                ProgressHelper.show(activity);
                ProgressHelper.setMessage(activity.getResources().getString(R.string.c4));
            }
        }.execute();
    }
}
