package com.solderia.fboo;

import android.content.ContentResolver;
import android.os.AsyncTask;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.ui.list.model.DriveItem;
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
        // The task is stored in pendingTask. The option argument does not affect what is deleted.
        this.activity.pendingTask = new AsyncTask(){
            public LinkedList selected;

            {
                this.selected = activity.adapter.getSelectedPositions();
            }

            protected Object doInBackground(Object[] objects) {
                // Publishing with no values triggers onProgressUpdate on the UI thread, which
                // shows the progress dialog before any rows are deleted.
                this.publishProgress();
                ContentResolver contentResolver = activity.getContentResolver();
                Iterator iterator = this.selected.iterator();
                while (iterator.hasNext()) {
                    Integer n = (Integer)iterator.next();
                    // Null positions and positions past the end of videos are skipped, so a
                    // shrunken list cannot throw here.
                    if (n == null||n>= activity.videos.size()) continue;
                    String path = ((DriveItem) activity.videos.get(n)).getPath();
                    // Rows are matched on their _data path column. A path with no matching row
                    // deletes nothing.
                    contentResolver.delete(activity.contentUri, "_data = ?", new String[]{path});
                }
                return null;
            }

            protected void onPostExecute(Object object) {
                super.onPostExecute(object);
                ToastUtil.show(activity, activity.getResources().getString(R.string.ca));
                activity.selectAllBox.setButtonDrawable(R.drawable.ih);
                activity.selectAllBox.setChecked(false);
                activity.countView.setText(activity.getResources().getString(R.string.gz));
                // remove from the end so earlier positions stay valid
                int n = this.selected.size() - 1;
                for (int i = n; i >= 0; i--) {
                    Integer n2 = (Integer)this.selected.get(i);
                    if (n2 == null||n2>=activity.videos.size()) continue;
                    activity.adapter.removeItem(n2);
                }
                this.selected.clear();
                // 8 is View.GONE: the dialog closes, as after a photo or audio delete.
                ProgressHelper.setVisibility(8);
                ProgressHelper.setBarVisibility(8);
            }

            protected void onProgressUpdate(Object[] objectArray) {
                super.onProgressUpdate(objectArray);
                if (activity.isFinishing()) {
                    return;
                }
                ProgressHelper.show(activity);
                ProgressHelper.setMessage(activity.getResources().getString(R.string.c4));
            }
        }.execute(new Object[0]);

    }
}
