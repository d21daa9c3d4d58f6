/*
 * Deletes the selected entries from the media store after a confirm dialog reports a choice, then
 * updates the list screen. onConfirm builds an AsyncTask and stores it in activity.deleteTask.
 * doInBackground first publishes progress so a progress dialog appears, then deletes each selected
 * entry by matching its path against the _data column of activity.contentUri. onPostExecute shows
 * a toast, resets the select-all box and the size label, removes the same positions from the
 * adapter and hides the progress views. Both phases index activity.videos with the captured
 * positions, so those positions must still point into that list when the task ends.
 */
package com.solderia.fboo;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.view.View;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.DialogHelper;
import com.solderia.fboo.util.ProgressHelper;
import com.solderia.fboo.util.ToastUtil;

import java.util.Iterator;
import java.util.LinkedList;

class DeleteSelectedTask implements DialogHelper.SelectionListener {
    final DriveBook activity;

    DeleteSelectedTask(DriveBook activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int option) {
        // The task is stored in deleteTask. The option argument does not affect what is deleted.
        this.activity.deleteTask = new AsyncTask(){
            public LinkedList selected;

            {
                // The instance initializer runs inside onConfirm, before execute, so the selection
                // is the adapter's state at confirm time rather than when the background work
                // starts.
                this.selected = activity.adapter.getSelectedPositions();
            }

            protected Object doInBackground(Object[] objects) {
                // Calling publishProgress with no values makes onProgressUpdate run on the UI
                // thread, so the progress dialog shows before any delete starts.
                this.publishProgress();
                ContentResolver contentResolver = activity.getContentResolver();
                Iterator iterator = this.selected.iterator();
                while (iterator.hasNext()) {
                    Integer position = (Integer)iterator.next();
                    // Null entries and positions past the end are skipped, e.g. position 5 with 5
                    // videos, so get cannot throw.
                    if (position == null||position>= activity.videos.size()) continue;
                    String path = activity.videos.get(position).getPath();
                    // One delete call per path, with the path bound as the selection argument, so
                    // only rows whose _data equals it exactly are removed; the returned row count
                    // is not checked.
                    contentResolver.delete(activity.contentUri, "_data = ?", new String[]{path});
                }
                return null;
            }

            protected void onPostExecute(Object object) {
                super.onPostExecute(object);
                // Runs on the UI thread after every delete call has returned.
                ToastUtil.show(activity, activity.getResources().getString(R.string.ca));
                activity.selectAllBox.setButtonDrawable(R.drawable.ih);
                activity.selectAllBox.setChecked(false);
                activity.totalSizeView.setText(activity.getResources().getString(R.string.gz));
                // remove from the end so earlier positions stay valid
                int last = this.selected.size() - 1;
                for (int i = last; i >= 0; i--) {
                    Integer position = (Integer)this.selected.get(i);
                    if (position == null||position>=activity.videos.size()) continue;
                    activity.adapter.removeItem(position);
                }
                this.selected.clear();
                // The dialog closes, as after a photo or audio delete.
                ProgressHelper.setVisibility(View.GONE);
                ProgressHelper.setBarVisibility(View.GONE);
            }

            protected void onProgressUpdate(Object[] objectArray) {
                super.onProgressUpdate(objectArray);
                // No dialog is shown for an activity that is already finishing.
                if (activity.isFinishing()) {
                    return;
                }
                ProgressHelper.show(activity);
                ProgressHelper.setMessage(activity.getResources().getString(R.string.c4));
            }
        }.execute(new Object[0]);

    }
}
