/*
 * Sets the sort floating action button's icon from each emitted StandsSortOrder. create stores the
 * value, and invokeSuspend maps its ordinal to a drawable resource and loads it through
 * AppCompatResources with the orders view's context. Three ordinals are mapped; any other value
 * throws rather than leaving the old icon in place.
 */
package app.orders;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.map2.StandsSortOrder;
import app.ui.binding.OrdersBinding;
import kotlin.NoWhenBranchMatchedException;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class SortIconHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public SortIconHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SortIconHandler sortIconHandler = new SortIconHandler(this.view, continuation);
        sortIconHandler.event = value;
        return sortIconHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SortIconHandler handler = (SortIconHandler) create((StandsSortOrder) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        StandsSortOrder standsSortOrder = (StandsSortOrder) this.event;
        int layoutVersion = OrdersView.LAYOUT_VERSION;
        OrdersView ordersView = this.view;
        FloatingActionButton floatingActionButton = ((OrdersBinding) ordersView.binding).sortFab;
        Context context = ordersView.getContext();
        int ordinal = standsSortOrder.ordinal();
        // Ordinal 0 keeps this default, the ascending-time icon.
        int iconRes = R.drawable.ic_sort_by_time_ascending;
        // Ordinal 1 picks the descending-time icon and 2 the distance icon; an ordinal of 3 or
        // more throws NoWhenBranchMatchedException, so adding a sort order needs a branch here.
        if (ordinal != 0) {
            if (ordinal == 1) {
                iconRes = R.drawable.ic_sort_by_time_descending;
            } else if (ordinal == 2) {
                iconRes = R.drawable.ic_sort_by_distance;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Each emission replaces the button's image, so the icon always matches the most recent
        // sort order.
        floatingActionButton.setImageDrawable(AppCompatResources.getDrawable(context, iconRes));
        return kotlin.Unit.INSTANCE;
    }
}
