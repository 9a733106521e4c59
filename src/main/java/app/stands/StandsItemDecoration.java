/*
 * Spacing for the stands list. Every row gets 13sdp on the left and right, and the first row gets
 * 13sdp on top while the others get 10sdp. Only the last row gets a 13sdp bottom. Example with
 * three rows: tops of 13, 10 and 10, with a bottom of 13 on row 2 only, so the gap between rows is
 * 10sdp.
 */
package app.stands;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.intuit.sdp.R;

public final class StandsItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean z;
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // NO_POSITION, such as for a row being removed, gets no offsets at all.
        if(childAdapterPosition == -1) {
            return;
        }
        int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(
            R.dimen._13sdp);
        int dimensionPixelSize2 = view.getContext().getResources().getDimensionPixelSize(
            R.dimen._10sdp);
        if(childAdapterPosition == 0) {
            outRect.top = dimensionPixelSize;
        }
        else {
            outRect.top = dimensionPixelSize2;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, no row counts as last, so no bottom offset is added.
        if(adapter == null) {
            z = false;
        }
        else {
            // A list with one row gets both the 13sdp top and the 13sdp bottom.
            if(childAdapterPosition == adapter.getItemCount() - 1) {
                z = true;
            }
            else {
                z = false;
            }
        }
        if(z) {
            outRect.bottom = dimensionPixelSize;
        }
        outRect.left = dimensionPixelSize;
        outRect.right = dimensionPixelSize;
    }
}
