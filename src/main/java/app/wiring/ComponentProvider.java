package app.wiring;

import auth.AuthSmsRequester;
import dialog.DialogBuilder;
import dialog.DialogComponent;
import mvp.BasePresenter;
import notice.NoticeProvider;
import noticescreen.NoticePresenter;
import providers.Memoizer;
import providers.ValueProvider;
import scope.ChildComponent;

public final class ComponentProvider implements ChildComponent, DialogBuilder {
    public final int variant;
    public final ValueProvider presenterProvider;

    public ComponentProvider(AppComponent appComponent, SessionComponent sessionComponent, SessionScreenComponent screenComponent, SessionFragmentComponent fragmentComponent, HistoryViewComponent viewComponent, SessionNoticeComponent noticeComponent, AuthSmsRequester module) {
        // Variant 1 is the session-level form. It affects only which dialog createDialog returns,
        // since both branches of getPresenter are the same.
        variant = 1;
        ValueProvider contextProvider = viewComponent.contextProvider;
        // The trailing 1 is passed through unchanged by both constructors, so the presenter wiring
        // is the same for both variants.
        presenterProvider = Memoizer.memoize(new NoticeProvider(module, contextProvider, 1));
    }

    @Override
    public final BasePresenter getPresenter() {
        switch (variant) {
            case 0:
                return (NoticePresenter) presenterProvider.get();
            default:
                return (NoticePresenter) presenterProvider.get();
        }
    }

    @Override
    public final DialogComponent createDialog() {
        switch (variant) {
            case 0:
                // Variant 0, set by the activity-level constructor, gets a StageFactory. Every
                // other variant gets a RequestBuilder3.
                return new StageFactory(5);
            default:
                return new RequestBuilder3(4);
        }
    }

    public ComponentProvider(AppComponent appComponent, ActivityComponent activityComponent, ActivityScreenComponent screenComponent, ActivityHistoryViewComponent viewComponent, ActivityNoticeComponent noticeComponent, AuthSmsRequester module) {
        variant = 0;
        ValueProvider contextProvider = viewComponent.contextProvider;
        presenterProvider = Memoizer.memoize(new NoticeProvider(module, contextProvider, 1));
    }
}
