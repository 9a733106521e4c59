/*
 * Debounced click handler that maps the index fixed at construction to one QuanetroHiveView
 * action. Indexes 0 through 9 each pick a distinct handler, and any other value opens the menu
 * details. The base class's debouncing applies before doClick runs.
 */
package quanetro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;

/**
 * One debounced listener class serves all quanetro buttons; the index chosen at construction
 * picks the handler.
 */
public final class QuanetroClickListener2 extends DebouncingOnClickListener {

	/**
	 * Selector read on every click; it stays fixed for the listener's lifetime because it is
	 * final.
	 */
	public final int i;
	public final QuanetroHiveView view;
    public QuanetroClickListener2(QuanetroHiveView view, int i) {
        this.i = i;
        this.view = view;
    }

    @Override
	public final void doClick(View clicked) {
        switch (i) {
            // The default branch handles every index outside 0 to 9, for example -1 or 10, by
            // calling onMenuDetailsClicked.
            default:
                view.onMenuDetailsClicked();
                return;
            case 9:
                view.onCloseMenuClicked();
                return;
            case 8:
                view.onMenuClicked();
                return;
            case 7:
                view.onExemptClicked();
                return;
            case 6:
                view.onIdleClicked();
                return;
            case 5:
                view.onReleaseOrderClicked();
                return;
            case 4:
                view.onCancelOrderClicked();
                return;
            case 3:
                view.onActionClicked();
                return;
            case 2:
                view.onDelayClicked();
                return;
            case 1:
                view.onHideNavigationClick();
                return;
            case 0:
                view.onEditRoute();
                return;
        }
    }
}
