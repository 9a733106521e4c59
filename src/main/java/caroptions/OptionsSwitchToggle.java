package caroptions;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import k1.c0_2;

import m0.q_2;

import app.ui.binding.ListHost;

import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView;

import app.viewholder.OptionViewHolder;

/**
 * Coroutine body that flips the switch of one option row by its stable item id, then always
 * schedules hiding the progress indicator.
 */
public final class OptionsSwitchToggle extends s0.i implements z0.e {
    public Object value;
    public final OptionsView view;

    public OptionsSwitchToggle(final OptionsView view, final q0.e continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((OptionsSwitchToggle) create((Long) from, (q0.e) to)).invokeSuspend(q_2.a);
    }

    @Override
    public final q0.e create(final Object from, final q0.e continuation) {
        final OptionsSwitchToggle copy = new OptionsSwitchToggle(view, continuation);
        copy.value = from;
        return copy;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final r0.a_2 suspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(value);
        // A null id skips the toggle but still hides progress below.
        if ((Number) this.value != null) {
            final RecyclerView.ViewHolder holder = ((ListHost) view.binding).recyclerView.findViewHolderForItemId(((Long) this.value).longValue());
            // The row may be scrolled off screen or be another holder type; then nothing is
            // toggled.
            if (holder instanceof OptionViewHolder) {
                ((SwitchButton) ((OptionViewHolder) holder).binding.switchView).toggle();
            }
        }
        // Runs in a new coroutine on the view's scope, so hiding progress does not wait inside
        // this body.
        c0_2.x(view.getCoroutineScope(), null, null, new HideProgressSuspend(view, null), 3);
        return q_2.a;
    }
}
