/*
 * Fluent builder: each with-call returns a FilterBuilder so calls chain, and build yields a
 * SwitchingFactory from the category, enabled flag and state.
 */
package app.filter.editor;

import app.filter.FilterItemMapper;
import app.model4.TemplateConfig;
import app.wiring.SwitchingFactory;

public interface FilterBuilder {
    SwitchingFactory build();
    FilterBuilder withCategory(FilterItemMapper category);
    FilterBuilder withEnabled(boolean enabled);
    FilterBuilder withState(TemplateConfig state);
}
