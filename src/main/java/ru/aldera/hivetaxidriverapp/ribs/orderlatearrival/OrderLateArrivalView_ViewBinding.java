/*
 * Wires six late-arrival buttons of an OrderLateArrivalView to click handlers with ButterKnife.
 * The constructor finds each button by ID and keeps it in a field. It gives each one an
 * ArrivalClickListener that holds the target and its own index, from 0 to 5 in the order the IDs
 * are listed, fl_view_late_3 through fl_view_late_25. unbind later detaches every listener and
 * drops the button references, so the buttons stop calling into the target.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderlatearrival;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.late.ArrivalClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class OrderLateArrivalView_ViewBinding implements Unbinder {

    public OrderLateArrivalView target;

    /**
     * These fields exist so unbind can reach the buttons again, since the target itself has no
     * fields for them.
     */
    public View late3Button;
    public View late5Button;
    public View late10Button;
    public View late15Button;
    public View late20Button;
    public View late25Button;

    @UiThread
    public OrderLateArrivalView_ViewBinding(OrderLateArrivalView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fl_view_late_3, "method 'onClickButton'");
        late3Button = view;
        // Each button gets its own listener instance; a tap on fl_view_late_10, for example,
        // arrives with index 2.
        view.setOnClickListener(new ArrivalClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.fl_view_late_5, "method 'onClickButton'");
        late5Button = view;
        view.setOnClickListener(new ArrivalClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.fl_view_late_10, "method 'onClickButton'");
        late10Button = view;
        view.setOnClickListener(new ArrivalClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.fl_view_late_15, "method 'onClickButton'");
        late15Button = view;
        view.setOnClickListener(new ArrivalClickListener(target, 3));
        view = Utils.findRequiredView(source, R.id.fl_view_late_20, "method 'onClickButton'");
        late20Button = view;
        view.setOnClickListener(new ArrivalClickListener(target, 4));
        view = Utils.findRequiredView(source, R.id.fl_view_late_25, "method 'onClickButton'");
        late25Button = view;
        view.setOnClickListener(new ArrivalClickListener(target, 5));
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any further unbind call fail the check above.
        target = null;

        late3Button.setOnClickListener(null);
        late3Button = null;
        late5Button.setOnClickListener(null);
        late5Button = null;
        late10Button.setOnClickListener(null);
        late10Button = null;
        late15Button.setOnClickListener(null);
        late15Button = null;
        late20Button.setOnClickListener(null);
        late20Button = null;
        late25Button.setOnClickListener(null);
        late25Button = null;
    }
}
