package selribex;

import androidx.recyclerview.widget.GridLayoutManager;

import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView;

/**
 * Gives each grid cell its width in spans, driven by the adapter's view type.
 */
public final class HistorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SelriBexView view;

    public HistorySpanSizeLookup(SelriBexView selriBexView) {
        this.view = selriBexView;
    }

    @Override
    public final int getSpanSize(int i) {
        // view type 1 takes a single span, every other type takes two
        if (this.view.adapter.getItemViewType(i) == 1) {
            // With a grid of two spans, type 1 items sit two per row while all others fill a whole
            // row.
            return 1;
        }
        return 2;
    }
}
