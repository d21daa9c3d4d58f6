package com.solderia.fboo;

import android.os.AsyncTask;
import android.view.View;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.media.image.model.ImageItem;
import com.solderia.fboo.util.DialogHelper;
import com.solderia.fboo.util.ProgressHelper;
import com.solderia.fboo.util.ToastUtil;

/**
 * Deletes the selected images after the dialog is confirmed. It reads and resets the activity's
 * package-private fields directly.
 */
class ImageDeleteCallback implements DialogHelper.SelectionListener {

    final ImageCleanActivity trees;

    ImageDeleteCallback(ImageCleanActivity trees) {
        this.trees = trees;
    }

    @Override
    public void onConfirm(int position) {
        trees.progressView.setVisibility(View.VISIBLE);
        trees.deleteTask = new AsyncTask() {
            int deleteCount;

            @Override
            protected Object doInBackground(Object[] params) {
                deleteCount = trees.deleteSelectedImages();
                // Called from the worker after deletion, so onProgressUpdate runs on the main
                // thread before onPostExecute.
                publishProgress();
                return null;
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
                // No dialog is attached to an activity that is closing.
                if (trees.isFinishing()) {
                    return;
                }
                ProgressHelper.show(trees);
                ProgressHelper.setMessage(trees.getResources().getString(R.string.c4));
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                trees.progressView.setVisibility(View.GONE);
                trees.deleteButton.setText(trees.getResources().getString(R.string.c3));
                trees.deleteButton.setTextColor(trees.getResources().getColor(R.color.ew));
                // The toast appears only when at least one row was deleted.
                if (deleteCount > 0) {
                    ToastUtil.show(trees, trees.getResources().getString(R.string.c6));
                }

                // Items leave the adapter before the selection list is cleared; clearing first
                // would leave nothing to remove. Resetting selectedCount keeps it equal to the
                // empty list.
                for (ImageItem item : trees.selectedItems) {
                    trees.adapter.removeItem(item);
                }
                trees.selectedItems.clear();
                trees.selectedCount = 0;
                ProgressHelper.setProgress(0);
                ProgressHelper.setVisibility(View.GONE);
            }
        }.execute();
    }
}
