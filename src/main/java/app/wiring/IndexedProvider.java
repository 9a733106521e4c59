package app.wiring;

import app.actions.ActionProvider;
import app.calls.CallsPresenter;
import app.calls.ContainerComponent;
import app.comments.CommentPresenter;
import app.comments.CommentProcessor;
import app.component.PresenterComponent;
import app.dialog.DialogComponent;
import app.dialog.DialogProvider;
import app.presenter.BasePresenter;
import dagger.internal.Provider;
import notice.NoticeComponent;
import notice.NoticePresenter;

/**
 * One class serves several component interfaces; kind selects the cast applied to producer's
 * result.
 */
public final class IndexedProvider implements
            CommentProcessor,
            ContainerComponent,
            NoticeComponent,
            DialogComponent,
            PresenterComponent
{
    /**
     * Must be assigned before getPresenter is called, or the call fails with a
     * NullPointerException.
     */
    public Provider producer;

    // selects which presenter type the producer yields
    public final int kind;

    public IndexedProvider(int index2) {
        kind = index2;
    }

    @Override
    public final BasePresenter getPresenter() {
        // Kinds 0 to 6 give comment, calls, notice and action presenters; 7 and above, including
        // out-of-range values, give DialogProvider.
        switch (kind) {
    case 0: return (CommentPresenter) producer.get();
    case 1: return (CallsPresenter) producer.get();
    case 2: return (CallsPresenter) producer.get();
    case 3: return (CallsPresenter) producer.get();
    case 4: return (NoticePresenter) producer.get();
    case 5: return (ActionProvider) producer.get();
    case 6: return (ActionProvider) producer.get();
    case 7: return (DialogProvider) producer.get();
    case 8: return (DialogProvider) producer.get();
    case 9: return (DialogProvider) producer.get();
    case 10: return (DialogProvider) producer.get();
    case 11: return (DialogProvider) producer.get();
    case 12: return (DialogProvider) producer.get();
    case 13: return (DialogProvider) producer.get();
    case 14: return (DialogProvider) producer.get();
    case 15: return (DialogProvider) producer.get();
    case 16: return (DialogProvider) producer.get();
    case 17: return (DialogProvider) producer.get();
    case 18: return (DialogProvider) producer.get();
    case 19: return (DialogProvider) producer.get();
    case 20: return (DialogProvider) producer.get();
    case 21: return (DialogProvider) producer.get();
    case 22: return (DialogProvider) producer.get();
    case 23: return (DialogProvider) producer.get();
    case 24: return (DialogProvider) producer.get();
    case 25: return (DialogProvider) producer.get();
    case 26: return (DialogProvider) producer.get();
    case 27: return (DialogProvider) producer.get();
    case 28: return (DialogProvider) producer.get();
    default: return (DialogProvider) producer.get();
}
    }

}
