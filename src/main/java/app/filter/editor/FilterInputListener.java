/*
 * Validates one text field of the filter template editor and, when the text is valid, writes the
 * value into the presenter's filter state. The kind set at construction picks the check: a
 * non-blank name, an integer or a decimal. Each branch fetches the current FilterEditorPresenter
 * through the router. On failure it shows a message on Navigation.instance and returns false with
 * the state left unchanged. On success the current TemplateConfig is read from the state flow and
 * replaced by a new one that differs in a single field.
 */
package app.filter.editor;

import app.dialogs.DialogFactory;
import app.model4.TemplateConfig;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;
import app.inputfield.Validator;

public final class FilterInputListener implements Validator {

    /**
     * Fixed at construction; selects which check validate runs.
     */
    public final int kind;
    public final FilterEditorRouter router;

    public FilterInputListener(FilterEditorRouter router, int kind) {
        this.kind = kind;
        this.router = router;
    }

    // kind 0 checks the template name, kind 1 an integer value, any other kind a decimal value
    @Override
    public final boolean validate(String str) {
        switch (kind) {
            case 0: {
                // The presenter is looked up on every call rather than cached, so the write goes
                // to whichever presenter the router currently provides.
                FilterEditorPresenter presenter = (FilterEditorPresenter) this.router.getPresenterProvider().getPresenter();
                presenter.getClass();
                boolean result = false;
                // isBlank is true for empty text and for whitespace only, such as "   "; such a
                // name is refused.
                if (StringsKt.isBlank(str)) {
                    FilterEditorRouter filterEditorRouter = (FilterEditorRouter) presenter.getRouter();
                    Navigation navigation = Navigation.instance;
                    result = false;
                    DialogFactory.showMessage(navigation, R.string.view_filters_edit_template_error_name, 0);
                } else {
                    // The flow holds the TemplateConfig being edited; it is replaced with a new
                    // object, never mutated.
                    MutableStateFlow dateTimeHolder = presenter.getFilterState();
                    // Only the name changes; every other field is kept from the current value.
                    TemplateConfig c = (TemplateConfig) dateTimeHolder.getValue(); dateTimeHolder.setValue(new TemplateConfig(c.getId(), str, c.isSelected(), c.isMinCostEnabled(), c.getMinCost(), c.isMaxDistanceEnabled(), c.getMaxDistance(), c.isPaymentTypeEnabled(), c.getPaymentType()));
                    // The name is stored exactly as typed, surrounding spaces included, because
                    // only blankness is checked.
                    result = true;
                }
                return result;
            }
            case 1: {
                FilterEditorPresenter presenter = (FilterEditorPresenter) this.router.getPresenterProvider().getPresenter();
                presenter.getClass();
                int parsed;
                try {
                    // parseInt accepts only an optional sign and decimal digits: "250" gives 250,
                    // while "250.5", "", " 250" or anything above 2147483647 throws.
                    parsed = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    FilterEditorRouter filterEditorRouter = (FilterEditorRouter) presenter.getRouter();
                    DialogFactory.showMessage(Navigation.instance, R.string.view_filters_edit_template_wrong_number, 0);
                    // On bad input the message is shown and the state flow is not touched.
                    return false;
                }
                // The parsed integer goes into the fifth constructor slot, the one the other
                // branches fill from getMinCost.
                MutableStateFlow dateTimeHolder = presenter.getFilterState();
                // Every field but the parsed integer is kept.
                TemplateConfig c = (TemplateConfig) dateTimeHolder.getValue(); dateTimeHolder.setValue(new TemplateConfig(c.getId(), c.getName(), c.isSelected(), c.isMinCostEnabled(), parsed, c.isMaxDistanceEnabled(), c.getMaxDistance(), c.isPaymentTypeEnabled(), c.getPaymentType()));
                return true;
            }
            default: {
                FilterEditorPresenter presenter = (FilterEditorPresenter) this.router.getPresenterProvider().getPresenter();
                presenter.getClass();
                double parsed;
                try {
                    // parseDouble trims surrounding whitespace and accepts forms such as "3.5",
                    // "1e2" (100.0), "NaN" and "Infinity"; any other text throws.
                    parsed = Double.parseDouble(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    FilterEditorRouter filterEditorRouter = (FilterEditorRouter) presenter.getRouter();
                    DialogFactory.showMessage(Navigation.instance, R.string.view_filters_edit_template_wrong_number, 0);
                    return false;
                }
                // The parsed decimal goes into the seventh slot, the one the other branches fill
                // from getMaxDistance.
                MutableStateFlow dateTimeHolder = presenter.getFilterState();
                // Every field but the parsed decimal is kept.
                TemplateConfig c = (TemplateConfig) dateTimeHolder.getValue(); dateTimeHolder.setValue(new TemplateConfig(c.getId(), c.getName(), c.isSelected(), c.isMinCostEnabled(), c.getMinCost(), c.isMaxDistanceEnabled(), parsed, c.isPaymentTypeEnabled(), c.getPaymentType()));
                // true reports the text as valid and already applied to the state.
                return true;
            }
        }
    }
}
