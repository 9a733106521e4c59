/*
 * Debounced click listener for the late-arrival screen that forwards each accepted click to
 * OrderLateArrivalView.onClickButton with the clicked view. The index given at construction
 * selects a switch branch, but every branch, including default, makes the same call, so one class
 * can serve several buttons.
 */
package app.late;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.orderlatearrival.OrderLateArrivalView;

public final class ArrivalClickListener extends DebouncingOnClickListener {
    public final int index;
    public final OrderLateArrivalView orderView;

    public ArrivalClickListener(OrderLateArrivalView orderView, int index) {
        this.index = index;
        this.orderView = orderView;
    }

    /**
     * Called by DebouncingOnClickListener only for clicks it lets through, so rapid repeat taps
     * are dropped before reaching this method.
     */
    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.index) {
            case 0:
                this.orderView.onClickButton(view);
                return;
            case 1:
                this.orderView.onClickButton(view);
                return;
            case 2:
                this.orderView.onClickButton(view);
                return;
            case 3:
                this.orderView.onClickButton(view);
                return;
            case 4:
                this.orderView.onClickButton(view);
                return;
            default:
                this.orderView.onClickButton(view);
                return;
        }
    }
}
