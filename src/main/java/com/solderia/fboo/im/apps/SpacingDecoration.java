/*
 * Vertical-only item decoration for a RecyclerView: it sets top and bottom offsets per row from
 * the row's adapter position, keeps left and right at zero and draws nothing extra. Two
 * neighbouring rows each give half the spacing, so they end up a full spacing apart.
 */
package com.solderia.fboo.im.apps;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int count = state.getItemCount();
        // Integer division: spacing 9 gives 4 per side, so two neighbours sit 8 apart when the
        // spacing is odd.
        int between = spacing / 2;
        int position = parent.getChildAdapterPosition(view);

        // Full spacing above the first item and below the last, half spacing between items
        if (position == 0) {
            outRect.set(0, spacing, 0, between);
        } else if (position == --count) {
            outRect.set(0, between, 0, spacing);
        } else {
            outRect.set(0, between, 0, between);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
