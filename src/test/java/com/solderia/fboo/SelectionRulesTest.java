/*
 * Unit tests of selection and number helpers, run under Robolectric only for a Context and view
 * creation. They cover Partitioner's sampling and splitting, FormatHelper.formatSize, and the
 * select-all rules of ItemSelectAdapter and ChunkSelectAdapter. The adapters are driven without a
 * RecyclerView by creating one view holder and clicking it.
 */
package com.solderia.fboo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solderia.fboo.im.chunks.model.ChunkInfo;
import com.solderia.fboo.im.chunks.select.ChunkSelectAdapter;
import com.solderia.fboo.im.select.list.ItemSelectAdapter;
import com.solderia.fboo.model.AppInfo;
import com.solderia.fboo.util.FormatHelper;
import com.solderia.fboo.util.Partitioner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SelectionRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Shared by both adapter tests; each adapter starts with all three selected, as the counts
     * below show.
     */
    private final List<AppInfo> apps = Arrays.asList(new AppInfo("a", null, true), new AppInfo("b", null, true), new AppInfo("c", null, true));

    /**
     * Binds the holder to position 1 before every click, so each click toggles the second item
     * even though the same holder is reused.
     */
    private static void clickRow(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder) {
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
    }

    /** Partitioner: sample is capped at the range size, distinct and inside [min, max); split returns count parts summing to max - min. */
    @Test
    public void partitionerSampleAndSplit() {
        // Asking for 10 values from the four in 5..8 returns all four, so the count is capped at
        // max - min.
        assertEquals(new HashSet<>(Arrays.asList(5, 6, 7, 8)), Partitioner.sample(5, 9, 10));
        // An empty range (min equal to max) gives an empty set.
        assertTrue(Partitioner.sample(3, 3, 2).isEmpty());
        // Repeated because the values are random; a set of size 6 also proves the six values are
        // distinct.
        for (int i = 0; i < 50; i++) {
            Set<Integer> s = Partitioner.sample(10, 30, 6);
            assertEquals(6, s.size());
            for (int v : s) {
                assertTrue(v >= 10 && v < 30);
            }
            List<Integer> parts = Partitioner.split(20, 120, 4);
            assertEquals(4, parts.size());
            int sum = 0;
            for (int p : parts) {
                assertTrue(p >= 0);
                sum += p;
            }
            // 120 - 20 = 100, the sum every split must reach.
            assertEquals(100, sum);
        }
    }

    /** FormatHelper.formatSize: "0B" below one byte, bytes below 1 KB, then two decimals in KB, MB and GB. */
    @Test
    public void formatSizeUnits() {
        assertEquals("0B", FormatHelper.formatSize(0));
        // Negative sizes also format as "0B".
        assertEquals("0B", FormatHelper.formatSize(-5));
        assertEquals("512B", FormatHelper.formatSize(512));
        assertEquals("1.00KB", FormatHelper.formatSize(1024));
        assertEquals("1.50KB", FormatHelper.formatSize(1536));
        assertEquals("1.50MB", FormatHelper.formatSize(1572864));
        // 2415919104 is past the int range, hence the L; 2415919104 / 1073741824 = 2.25.
        assertEquals("2.25GB", FormatHelper.formatSize(2415919104L));
    }

    /** Adapter rule: selectAll fills a partial or empty selection and clears a full one; toggleAll clears any selection and fills an empty one. */
    @Test
    public void selectAllAndToggleAll() {
        ItemSelectAdapter adapter = new ItemSelectAdapter(ctx, apps);
        int[] reported = {-1};
        adapter.setListener(n -> reported[0] = n);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(ctx), 0);
        clickRow(adapter, row);
        // From three selected, the click deselects item 1 and reports 2.
        assertEquals(2, reported[0]);
        // Full cycle: selectAll fills a partial selection (3), clears a full one (0) and fills an
        // empty one (3).
        adapter.selectAll();
        assertEquals(3, adapter.getSelectedCount());
        adapter.selectAll();
        assertEquals(0, adapter.getSelectedCount());
        adapter.selectAll();
        assertEquals(3, adapter.getSelectedCount());
        // Deselects item 1 again, giving a partial selection of 2, which toggleAll clears rather
        // than fills.
        clickRow(adapter, row);
        adapter.toggleAll();
        assertEquals(0, adapter.getSelectedCount());
        adapter.toggleAll();
        assertEquals(3, adapter.getSelectedCount());
    }

    /** ChunkSelectAdapter: buildChunks makes one chunk per app adding up to 100; the selected total sums the first N chunks. */
    @Test
    @SuppressWarnings("unchecked")
    public void chunkTotals() throws Exception {
        ChunkSelectAdapter adapter = new ChunkSelectAdapter(ctx, apps);
        adapter.setSelectionListener(n -> { });
        // buildChunks returns the sum of all chunk counts, 100 for these three apps.
        assertEquals(100, adapter.buildChunks());
        // Reads the private field chunks by reflection, so renaming that field breaks this test.
        Field field = ChunkSelectAdapter.class.getDeclaredField("chunks");
        field.setAccessible(true);
        List<ChunkInfo> chunks = (List<ChunkInfo>) field.get(adapter);
        assertEquals(3, chunks.size());
        // All three items start selected, so the selected total is the full 100.
        assertEquals(100, adapter.getSelectedChunkTotal());
        clickRow(adapter, adapter.createViewHolder(new FrameLayout(ctx), 0));
        // Items 0 and 2 stay selected, yet the total is chunk 0 plus chunk 1: the adapter sums the
        // first N chunks for N selected items, not the chunks of the selected rows.
        assertEquals(chunks.get(0).getCount() + chunks.get(1).getCount(), adapter.getSelectedChunkTotal());
        // toggleAll on a partial selection clears it, so the total drops to 0.
        adapter.toggleAll();
        assertEquals(0, adapter.getSelectedChunkTotal());
    }
}
