/*
 * Shows a yes/no confirmation for ending the shift on top of the home screen. It takes the title,
 * message and button texts from app resources, builds a RequestConfig whose positive action is a
 * reference to HomeInteractor.onShiftClick, and has DialogFactory build a dialog node from the
 * home router's component. The node is wrapped in a DefaultDialogRouter tagged "dialog_end_shift",
 * linked to its presenter, and pushed through Navigation. The body never suspends, so invoke runs
 * it straight through.
 */
package app.driver;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.options.RequestConfig;
import app.presenter.BasePresenter;
import app.dialogs.DialogFactory;
import app.dialog.DialogBuilder;
import app.dialog.DialogComponent;
import app.common.ComponentOwner;
import app.common.PresenterProvider;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter;

public final class EndShiftDialogAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeInteractor this$0;

    public EndShiftDialogAction(HomeInteractor homeInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = homeInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation2) {
        return new EndShiftDialogAction(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        EndShiftDialogAction endShiftDialogAction = (EndShiftDialogAction) create(coroutineScope, continuation2);
        Unit unit2 = Unit.INSTANCE;
        endShiftDialogAction.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BasePresenter homeInteractor = this.this$0;
        ComponentOwner homeRouter = (HomeRouter) homeInteractor.getRouter();
        // A zero-argument reference bound to this interactor instance; the name and signature
        // strings identify onShiftClick()V.
        FunctionReferenceAdapter shiftClickReference = new FunctionReferenceAdapter(0, homeInteractor, HomeInteractor.class, "onShiftClick", "onShiftClick()V", 0, 0);
        String string = Navigation.getAppContext().getString(R.string.end_shift_title);
        String string2 = Navigation.getAppContext().getString(R.string.end_shift_message);
        String string3 = Navigation.getAppContext().getString(R.string.yes);
        String string4 = Navigation.getAppContext().getString(R.string.no);
        // The positive answer calls HomeInteractor.onShiftClick()
        ListenerAdapter functionAdapter = new ListenerAdapter(shiftClickReference, 0);
        // Arguments go in the order title, message, positive text, negative text, then the
        // listener.
        RequestConfig requestConfig = new RequestConfig(string, string2, string3, string4, functionAdapter, null, null, 864);
        // The home router's component is the builder that DialogFactory uses, so this must run
        // while the home router is in place.
        PresenterProvider dialogNode = DialogFactory.build((DialogBuilder) homeRouter.component, "builder", requestConfig);
        ComponentOwner dialogRouter = new DefaultDialogRouter(dialogNode);
        // The tag is set before the push, so the router carries it from the moment it enters
        // Navigation.
        dialogRouter.tag = "dialog_end_shift";
        BasePresenter dialogPresenter = (DialogComponent) dialogNode.getPresenter();
        // The presenter gets its router before the push, so the dialog node is fully linked when
        // Navigation.push receives it.
        dialogPresenter.router = dialogRouter;
        Navigation.push(dialogRouter, true);
        return Unit.INSTANCE;
    }
}
