package app.components;

import app.avatarpreview.AvatarPreviewPresenter;
import app.common.PresenterProvider;
import app.presenter.BasePresenter;
import dagger.internal.Provider;

/**
 * The avatar preview's component: the photo's path and the preview presenter made from it (set by
 * the opener). kind only tells the two creation paths apart.
 */
public final class Subcomponent implements PresenterProvider {
    public final int kind;
    public Provider photoPathProvider;
    public Provider presenterProvider;

    public Subcomponent(int kind) {
        this.kind = kind;
    }

    @Override
    public BasePresenter getPresenter() {
        return (AvatarPreviewPresenter) presenterProvider.get();
    }
}
