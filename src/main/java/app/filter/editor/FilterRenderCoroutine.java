/*
 * Renders a Template into the filter editor view's binding: the name, the max-distance, min-cost
 * and payment-type rows, and the switch state of each row. invoke makes a new instance holding the
 * template and runs the body at once. The body has no suspension point and returns Unit. A row
 * whose enabled flag is non-null gets its text and switch set. A row whose flag is null has all of
 * its views set to GONE.
 */
package app.filter.editor;

import android.widget.TextView;

import app.ui.binding.FilterEditorBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorView;
import template.Template;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FilterRenderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final FilterEditorView view;

    public FilterRenderCoroutine(FilterEditorView filterEditorView, Continuation continuation2) {
        super(2, continuation2);
        this.view = filterEditorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        FilterRenderCoroutine filterRenderCoroutine = new FilterRenderCoroutine(this.view, continuation2);
        // The template is kept per instance so that invokeSuspend can read it from state.
        filterRenderCoroutine.state = obj;
        return filterRenderCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterRenderCoroutine filterRenderCoroutine = (FilterRenderCoroutine) create((Template) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Calling invokeSuspend directly with Unit works because the body finishes without
        // suspending.
        filterRenderCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resume value is a failed Result.
        ResultKt.throwOnFailure(obj);
        Template template = (Template) this.state;
        FilterEditorView filterEditorView = this.view;
        filterEditorView.getClass();
        // paymentType 0 selects the cash label; any other value, such as 1, selects cashless.
        boolean z = template.paymentType == 0;
        int i2 = R.string.view_filters_edit_template_payment_type_cash;

        if (!z) {
            i2 = R.string.view_filters_edit_template_payment_type_cashless;
        }

        String string = filterEditorView.getContext().getString(R.string.km);
        // For example, a maxDistance of 15 with a km string of "km" gives "15 km"; the number is
        // joined in its default string form, with no locale formatting.
        String distanceRequired = template.maxDistance + " " + string;

        FilterEditorBinding binding = (FilterEditorBinding) filterEditorView.binding;

        TextView name = binding.tvFilterEditorTemplateName;
        String str = template.name;
        // A blank or empty name shows the no-name placeholder; the template's own name is left as
        // it is.
        name.setText(StringsKt.isBlank(str) ? filterEditorView.getResources().getString(R.string.view_filters_editor_no_name) : str);

        // a missing flag hides the whole row
        Boolean distanceEnabled = template.maxDistanceEnabled;
        if (distanceEnabled != null) {
            binding.tvFilterEditorTemplateMaxDistance.setText(distanceRequired);
            binding.fefTemplateMaxDistance.setCheckedNoEvent(distanceEnabled);
        } else {
            // Visibility 8 is View.GONE, so the four views of the row (title, value, switch and
            // edit control) take no space.
            binding.tvFilterEditorTemplateMaxDistanceTitle.setVisibility(8);
            binding.tvFilterEditorTemplateMaxDistance.setVisibility(8);
            binding.fefTemplateMaxDistance.setVisibility(8);
            binding.fefTemplateMaxDistanceEdit.setVisibility(8);
        }

        // The same null check governs the minimum-cost row.
        Boolean optionEnabled = template.minCostEnabled;
        if (optionEnabled != null) {
            binding.tvFilterEditorTemplateCost.setText(template.minCost);
            binding.fefTemplateMinCost.setCheckedNoEvent(optionEnabled);
        } else {
            binding.tvFilterEditorTemplateCostTitle.setVisibility(8);
            binding.tvFilterEditorTemplateCost.setVisibility(8);
            binding.fefTemplateMinCost.setVisibility(8);
            binding.fefTemplateMinCostEdit.setVisibility(8);
        }

        // The cash or cashless label chosen above is used only when this flag is non-null.
        Boolean paymentEnabled = template.paymentTypeEnabled;
        if (paymentEnabled != null) {
            binding.tvFilterEditorTemplatePaymentType.setText(filterEditorView.getResources().getString(i2));
            binding.fefTemplatePaymentType.setCheckedNoEvent(paymentEnabled);
        } else {
            binding.tvFilterEditorTemplatePaymentTypeTitle.setVisibility(8);
            binding.tvFilterEditorTemplatePaymentType.setVisibility(8);
            binding.fefTemplatePaymentType.setVisibility(8);
            binding.fefTemplatePaymentTypeEdit.setVisibility(8);
        }

        return Unit.INSTANCE;
    }
}
