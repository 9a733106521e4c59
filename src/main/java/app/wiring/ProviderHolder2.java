package app.wiring;

import app.presenter.BasePresenter;
import app.sound3.SoundFeature;
import app.sound3.SoundReleaser;

/**
 * provider is null until assigned, so getPresenter on a fresh instance throws
 * NullPointerException.
 */
public final class ProviderHolder2 implements SoundFeature {
    public final int kind;
    public dagger.internal.Provider provider;
    public dagger.internal.Factory cache;

    public ProviderHolder2(int kind) {
        this.kind = kind;
    }

    @Override
    public final BasePresenter getPresenter() {
        switch (this.kind) {
            case 0: return (SoundReleaser) provider.get();
            default: return (SoundReleaser) provider.get();
        }
    }
}
