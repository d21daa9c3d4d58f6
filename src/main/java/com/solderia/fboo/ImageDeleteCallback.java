/*
 * Carries out a confirmed image delete for ImageCleanActivity. It shows the activity's progress
 * view and deletes the selected images on a worker thread. Back on the main thread, it resets the
 * delete button and shows a toast if any rows were removed. It then drops the selected items from
 * the adapter and clears the selection. The task is stored in activity.deleteTask so the activity
 * can cancel it in onPause.
 */
package com.solderia.fboo;

import android.os.AsyncTask;
import android.view.View;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.media.image.model.ImageItem;
import com.solderia.fboo.util.DialogHelper;
import com.solderia.fboo.util.ProgressHelper;
import com.solderia.fboo.util.ToastUtil;

class ImageDeleteCallback implements DialogHelper.SelectionListener {

    final ImageCleanActivity activity;

    ImageDeleteCallback(ImageCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int position) {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.deleteTask = new AsyncTask() {
            int deleteCount;

            @Override
            protected Object doInBackground(Object[] params) {
                deleteCount = activity.deleteSelectedImages();
                // publishProgress is called only after the deletes finish, so the ProgressHelper
                // dialog appears at that point and onPostExecute hides it again.
                publishProgress();
                return null;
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

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                activity.progressView.setVisibility(View.GONE);
                activity.deleteButton.setText(activity.getResources().getString(R.string.c3));
                activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.ew));
                if (deleteCount > 0) {
                    ToastUtil.show(activity, activity.getResources().getString(R.string.c6));
                }

                for (ImageItem item : activity.selectedItems) {
                    activity.adapter.removeItem(item);
                }
                activity.selectedItems.clear();
                activity.selectedCount = 0;
                ProgressHelper.setProgress(0);
                ProgressHelper.setVisibility(View.GONE);
            }
        }.execute();
    }
}
