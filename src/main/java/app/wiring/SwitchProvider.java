/*
 * first, second and third are public factories that the builder assigns together with provider.
 * getPresenter reads only provider and casts its result to BasePresenter, so it throws
 * NullPointerException before provider is set.
 */
package app.wiring;

import app.common.PresenterProvider;
import app.presenter.BasePresenter;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The address picker's component (ChooseAddressRouterFactory.buildRouter builds it): the staged
 * addresses, flag and success callback as factories, and the presenter's provider, which the
 * builder sets after construction. kind is the number the builder gives it.
 */
public final class SwitchProvider implements PresenterProvider {
    public final int kind;

    public Factory first;

    public Factory second;

    public Factory third;

    public Provider provider;

    public SwitchProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public BasePresenter getPresenter() {
        return (BasePresenter) provider.get();
    }
}
