package support;

import app.common.RibInteractor;

import app.config.AppVersionProvider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlinx.coroutines.flow.SharedFlowKt;

import app.presenter.BasePresenter;

/**
 * Holds the version source and a message flow for the support screen.
 */
public final class SupportViewModel extends BasePresenter implements RibInteractor {
    public final AppVersionProvider supportRepository;
    public final MutableSharedFlow messages;

    public SupportViewModel(AppVersionProvider supportRepository) {
        this.supportRepository = supportRepository;
        // The last list is replayed: Home emits it before the pushed screen starts collecting.
        this.messages = SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }
}
