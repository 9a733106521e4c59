/*
 * Routes a debounced click on the card top-up view to one of its three handlers, using the variant
 * fixed at construction.
 */
package app.tinkoff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.tinkoff.TinkoffView;

/**
 * The debounced click listener of TinkoffView's Butterknife binding: 0 continue, 1 the offer link,
 * anything else adds a card.
 */
public final class TinkoffClickListener extends DebouncingOnClickListener {
    public final int variant;
    public final TinkoffView target;

    public TinkoffClickListener(TinkoffView target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        // Any variant other than 0 and 1, for example 2 or -1, reaches onAddCardClicked.
        switch (this.variant) {
            case 0:
                target.onContinueClicked();
                return;
            case 1:
                target.onOfertaLink();
                return;
            default:
                target.onAddCardClicked();
                return;
        }
    }
}
