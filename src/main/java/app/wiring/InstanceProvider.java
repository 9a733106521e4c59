/*
 * Both constructors accept a parent chain, session or activity, but keep only the app graph. Each
 * memoizes one SoundSettingsViewModel, created on the first getPresenter call from the sound
 * manager current at that moment.
 */
package app.wiring;

import app.common.PresenterProvider;
import app.presenter.BasePresenter;
import app.protocol.ProtocolCodec;
import app.sound2.SoundSettingsViewModel;
import app.sound3.SessionHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Component of the sound settings screen (built by ButtonUi.buildInstance): its presenter is a
 * SoundSettingsViewModel on the app's sound manager, and it gives the sound dialog builder.
 */
public final class InstanceProvider implements PresenterProvider, SessionHolder {
    public final AppComponent root;
    public final Provider presenterProvider;

    public InstanceProvider(AppComponent root, SessionComponent3 config, ServiceComponent4 dependencies, ComponentBuilder2 holder, Object value, ProtocolCodec codec) {
        this.root = root;
        // The chain, value and codec parameters are dropped, so the presenter is the same
        // whichever chain built it.
        this.presenterProvider = DoubleCheck.provider((Provider<SoundSettingsViewModel>) () -> new SoundSettingsViewModel(root.soundManagerProvider.get()));
    }

    /** The activity graph's form, built by the settings component (DetailComponent.createRouteBuilder). */
    public InstanceProvider(AppComponent root, AppComponent3 config, AppComponent2 dependencies, DetailComponent holder, Object value, ProtocolCodec codec) {
        this.root = root;
        this.presenterProvider = DoubleCheck.provider((Provider<SoundSettingsViewModel>) () -> new SoundSettingsViewModel(root.soundManagerProvider.get()));
    }

    @Override
    public BasePresenter getPresenter() {
        return (SoundSettingsViewModel) presenterProvider.get();
    }

    @Override
    public ConfigHolder soundDialogBuilder() {
        // Kind 0 here, while the session settings component hands out kind 4 for its own sound
        // dialog builder.
        return new ConfigHolder(0);
    }
}
