package support;

import app.common.RibInteractor;

import app.config.AppVersionProvider;

import flows.MutableFlow;

import flows.DateTimeFactory;

import mvp.BasePresenter;

/**
 * Holds the version source and a message flow for the support screen.
 */
public final class SupportViewModel extends BasePresenter implements RibInteractor {
    public final AppVersionProvider supportRepository;
    public final MutableFlow messages;

    public SupportViewModel(AppVersionProvider supportRepository) {
        this.supportRepository = supportRepository;
        // The flow is built from the arguments 0, 6 and null, taken as they stand.
        this.messages = DateTimeFactory.create(0, 6, null);
    }
}
