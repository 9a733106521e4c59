/*
 * Coroutine body run with an item id. create stores the id in value on a fresh copy. invokeSuspend
 * looks up the RecyclerView holder for that id and, if it is an OptionViewHolder, toggles its
 * switch. Whatever the lookup finds, it then launches HideProgressSuspend on the view's scope.
 */
package caroptions;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import app.ui.binding.ListHost;

import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView;

import app.viewholder.OptionViewHolder;

public final class OptionsSwitchToggle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The Long id passed to create; a null id skips the toggle but not the progress hiding.
     */
    public Object value;
    public final OptionsView view;

    public OptionsSwitchToggle(final OptionsView view, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        // Casts the first argument to Long, so invoking with any other type throws
        // ClassCastException.
        return ((OptionsSwitchToggle) create((Long) from, (kotlin.coroutines.Continuation) to)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object from, final kotlin.coroutines.Continuation continuation) {
        final OptionsSwitchToggle copy = new OptionsSwitchToggle(view, continuation);
        copy.value = from;
        return copy;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        if ((Number) this.value != null) {
            final RecyclerView.ViewHolder holder = ((ListHost) view.binding).recyclerView.findViewHolderForItemId(((Long) this.value).longValue());
            // findViewHolderForItemId returns null when no attached row has that id, and this
            // check skips that case too.
            if (holder instanceof OptionViewHolder) {
                ((SwitchButton) ((OptionViewHolder) holder).binding.switchView).toggle();
            }
        }
        BuildersKt.launch(view.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HideProgressSuspend(view, null));
        return Unit.INSTANCE;
    }
}
