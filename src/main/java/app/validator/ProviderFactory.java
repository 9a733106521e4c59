/*
 * A Dagger Factory whose get() reads the four providers and builds a new presenter on every call.
 * It caches nothing itself, so the presenter is shared only when the component wraps this factory,
 * for example in DoubleCheck.
 */
package app.validator;

import app.config.RemoteConfig;
import app.filter.FilterItemMapper;
import app.filter.editor.FilterEditorPresenter;
import app.model4.TemplateConfig;
import app.util2.DriverServiceModule;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the filter editor's presenter (SwitchingFactory) from the enabled flag, the template and
 * the filter item the component was built with, and the remote config. The module holds no state;
 * kind is the number the component gives it (2 for this presenter).
 */
public final class ProviderFactory implements Factory<FilterEditorPresenter> {
    public final Provider<Boolean> enabled;

    public final Provider<TemplateConfig> template;

    public final Provider<FilterItemMapper> mapper;

    public final Provider<RemoteConfig> config;

    /**
     * The raw Provider arguments are assigned to the typed fields without a check; a wrong element
     * type would surface only in get().
     */
    public ProviderFactory(DriverServiceModule module, Provider enabled, Provider template, Provider mapper,
            Provider config, int kind) {
        this.enabled = enabled;
        this.template = template;
        this.mapper = mapper;
        this.config = config;
    }

    @Override
    public FilterEditorPresenter get() {
        // The providers are read in argument order on every call; a provider that caches its value
        // yields the same object to each new presenter.
        return new FilterEditorPresenter(enabled.get(), template.get(), mapper.get(), config.get());
    }
}
