/*
 * Suspend lambda that installs a received list into the support screen's RecyclerView. It sets a
 * vertical linear layout, wraps the list in a new SupportPresenter adapter wired to a callback on
 * the view, and marks the list size as fixed.
 */
package support;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher2;

import app.ui.binding.SupportBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.ribs.support.SupportView;

public final class SupportListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object list;
    public final SupportView view;

    public SupportListCoroutine(SupportView supportView, Continuation continuation) {
        super(2, continuation);
        this.view = supportView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SupportListCoroutine supportListCoroutine = new SupportListCoroutine(this.view, continuation);
        // The emitted list is kept here because invokeSuspend receives only Unit.
        supportListCoroutine.list = obj;
        return supportListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SupportListCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        BaseFrameLayout layout = this.view;
        RecyclerView rv = ((SupportBinding) layout.binding).rv;
        // Orientation 1 is VERTICAL and false keeps the normal order. Every run replaces both the
        // layout manager and the adapter, so each new list rebuilds the rows from scratch.
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), 1, false));
        rv.setAdapter(new SupportPresenter(list, new CallbackDispatcher2(layout, 13)));
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size, which
        // lets it skip relaying out itself.
        rv.setHasFixedSize(true);
        return Unit.INSTANCE;
    }
}
