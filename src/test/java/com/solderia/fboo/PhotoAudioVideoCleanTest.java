/*
 * Exercises the photo, audio and video cleaning screens against the fake MediaStore. Rows are
 * seeded and the activity is built, then the test waits for the RecyclerView to show the expected
 * row count before ticking rows, reading labels and confirming deletes through the alert dialog.
 * Row order and size labels are checked with worked numbers taken from the seeded dates and sizes,
 * and the provider is read back afterwards to see which rows survived. Helpers idle the main
 * looper before touching view holders, so that RecyclerView has laid them out.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.ProgressHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoAudioVideoCleanTest {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final Uri VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    @Before
    public void setUp() {
        ProgressHelper.setVisibility(View.GONE);
        // Registered before every test, so each test works on a provider whose tables start empty.
        MediaStoreProvider.register();
    }

    /** Job 8: photo grid newest first; ticks count on the delete button; OK deletes every ticked row (counts summed); a row opens the preview. */
    @Test
    public void photosDeleteTickedAndOpenPreview() throws Exception {
        for (int i = 0; i < 4; i++) {
            // date_added is i, so p3 is newest; with newest first, rows 0, 1 and 2 hold p3, p2 and
            // p1.
            MediaStoreProvider.add(IMAGES, "/sdcard/p" + i + ".jpg", 100, "image/jpeg", i);
        }
        ImageCleanActivity a = Robolectric.buildActivity(ImageCleanActivity.class).setup().get();
        waitFor(() -> count(a, R.id.kd) == 4);
        tick(a, R.id.kd, 0);
        tick(a, R.id.kd, 1);
        assertEquals("Delete(2)", text(a, R.id.kb));
        tick(a, R.id.kd, 2);
        // p1 is removed from the store directly after being ticked, so the delete must still end
        // with only p0 left and a single row shown.
        a.getContentResolver().delete(IMAGES, "_data = ?", new String[]{"/sdcard/p1.jpg"});
        confirm(a, R.id.kb);
        waitFor(() -> count(a, R.id.kd) == 1);
        assertEquals(Collections.singletonList("/sdcard/p0.jpg"), paths(IMAGES));
        assertEquals("Photos deleted", ShadowToast.getTextOfLatestToast());
        // Only p0 is left, so row 0 opens its preview.
        row(a, R.id.kd, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("/sdcard/p0.jpg", next.getStringExtra("KEY_IMAGE_PATH"));
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, next).setup().get();
        assertEquals("Preview", text(preview, R.id.c3));
    }

    /** Job 9: audio list; select-all and partial sizes in the label; OK deletes the selected rows; the label follows the selection after. */
    @Test
    public void audioSelectSizesAndDelete() throws Exception {
        ThinkBedroomHave a = audio();
        a.findViewById(R.id.g2).performClick();
        // Select-all covers 1024 + 2048 + 4096 = 7168 bytes, shown as 7.00KB; unticking row 1
        // removes its 2048 bytes, leaving 5.00KB.
        assertEquals("7.00KB", text(a, R.id.lx));
        tick(a, R.id.by, 1);
        assertEquals("5.00KB", text(a, R.id.lx));
        confirm(a, R.id.bu);
        waitFor(() -> count(a, R.id.by) == 1);
        // Rows 0 and 2 were deleted, leaving only a1, the 2048-byte file.
        assertEquals(Collections.singletonList("/sdcard/a1.mp3"), paths(AUDIO));
        assertEquals("0B", text(a, R.id.lx));
        // After the delete nothing stays ticked, and ticking the one remaining row makes the
        // select-all box checked again.
        assertFalse(((CheckBox) row(a, R.id.by, 0).findViewById(com.facebook.R.id.checkbox)).isChecked());
        tick(a, R.id.by, 0);
        assertEquals("2.00KB", text(a, R.id.lx));
        assertTrue(((CheckBox) a.findViewById(R.id.g2)).isChecked());
    }

    /** Job 10: videos newest first; select-all then a row tap off; OK deletes through DeleteSelectedTask, showing "Deleting…", and closes the progress dialog. */
    @Test
    public void videosNewestFirstDeleteSelected() throws Exception {
        // Newest first by date_added puts v1 (date 300, 2048 bytes) in row 0, then v0 (200, 1024
        // bytes) and v2 (100, 4096 bytes).
        long[] dates = {200, 300, 100};
        for (int i = 0; i < 3; i++) {
            MediaStoreProvider.add(VIDEO, "/sdcard/v" + i + ".mp4", 1024L << i, "video/mp4", dates[i]);
        }
        DriveBook a = Robolectric.buildActivity(DriveBook.class).setup().get();
        waitFor(() -> count(a, R.id.op) == 3);
        a.findViewById(R.id.g2).performClick();
        assertEquals("7.00KB", text(a, R.id.lx));
        // A tap on the row itself, not on its checkbox, toggles it: 7.00KB minus v1's 2KB leaves
        // 5.00KB, and v1 becomes the one survivor.
        row(a, R.id.op, 0).performClick();
        assertEquals("5.00KB", text(a, R.id.lx));
        confirm(a, R.id.ol);
        waitFor(() -> count(a, R.id.op) == 1);
        assertEquals(Collections.singletonList("/sdcard/v1.mp4"), paths(VIDEO));
        assertEquals("Videos deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", text(a, R.id.lx));
        // The progress dialog is the latest dialog after the confirm; its message must be visible
        // even though the dialog itself is closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView message = progress.findViewById(android.R.id.message);
        assertEquals("Deleting…", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertFalse(progress.isShowing());
    }

    /** Jobs 9, 10: select-all and delete taps before the audio or videos have loaded open no dialog. */
    @Test
    public void tapsBeforeLoadDoNothing() {
        // A no-op executor means no AsyncTask ever runs, so neither list has loaded when the taps
        // are made.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        Activity audio = Robolectric.buildActivity(ThinkBedroomHave.class).setup().get();
        Activity video = Robolectric.buildActivity(DriveBook.class).setup().get();
        audio.findViewById(R.id.g2).performClick();
        audio.findViewById(R.id.bu).performClick();
        video.findViewById(R.id.g2).performClick();
        video.findViewById(R.id.ol).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Rule: removing a row moves the later rows' selection flags with their items. */
    @Test
    public void removalKeepsSelectionWithItems() throws Exception {
        ThinkBedroomHave a = audio();
        tick(a, R.id.by, 0);
        tick(a, R.id.by, 2);
        // Rows 0 and 2 were ticked; after row 0 is removed the ticked item sits at position 1, and
        // the selection must move with it.
        a.audioAdapter.removeAt(0);
        assertEquals(Collections.singletonList(a.audioItems.get(1)), a.audioAdapter.getSelectedItems());
    }

    private static ThinkBedroomHave audio() throws Exception {
        for (int i = 0; i < 3; i++) {
            MediaStoreProvider.add(AUDIO, "/sdcard/a" + i + ".mp3", 1024L << i, "audio/mpeg", i);
        }
        ThinkBedroomHave a = Robolectric.buildActivity(ThinkBedroomHave.class).setup().get();
        waitFor(() -> count(a, R.id.by) == 3);
        return a;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms looper time plus 10 ms real sleep; the final assertion fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        // -1 stands for a list with no adapter yet, which no expected count matches.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(Activity a, int list, int position) {
        // Idling first lets RecyclerView lay out and bind the row, since
        // findViewHolderForAdapterPosition only finds rows that have been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tick(Activity a, int list, int position) {
        row(a, list, position).findViewById(com.facebook.R.id.checkbox).performClick();
    }

    /**
     * Clicks the screen's button and then the positive button of the newest dialog, which must be
     * an androidx AlertDialog or the cast fails.
     */
    private static void confirm(Activity a, int button) {
        a.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> paths(Uri table) {
        List<String> out = new ArrayList<>();
        // Reads back the _data column sorted by path, so the comparison does not depend on insert
        // order.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, new String[]{"_data"}, null, null, "_data")) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }
}
