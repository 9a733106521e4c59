/*
 * Coroutine step that hides the address view's loading indicator and then tells the adapter to
 * redraw. It has no suspension points, so one call to invokeSuspend runs it to the end and returns
 * Unit.
 */
package app.prinono;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.welronia.AddressesAdapter;
import app.ui.binding.PrinonoAddressesBinding;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesView;

public final class RefreshAddressesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrinonoAddressesView view;
    public final AddressesAdapter adapter;

    public RefreshAddressesAction(PrinonoAddressesView view, AddressesAdapter adapter, Continuation uCont) {
        // The 2 is the arity: the lambda takes an input value and a continuation, as Function2
        // expects.
        super(2, uCont);
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The input value is ignored, and only the view and adapter are carried into the new
        // instance.
        return new RefreshAddressesAction(view, adapter, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call makes a new instance bound to the given continuation and runs it at once, with
        // Unit as the resume result.
        return ((RefreshAddressesAction) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, the exception is thrown here before the
        // view is touched.
        ResultKt.throwOnFailure(result);
        int state = PrinonoAddressesView.DEFAULT_STATE;
        ((PrinonoAddressesBinding) view.binding).loadingView.setVisibility(8);
        // This comes after the loading view is set to visibility 8 (View.GONE), so the list
        // redraws once loading is hidden.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
