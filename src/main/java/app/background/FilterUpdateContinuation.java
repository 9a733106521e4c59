/*
 * Coroutine body that turns the radar filter off when the selected template has no usable filter.
 * It reads the selected template from the captured TemplateFilter and checks each of its three
 * filter switches against a matching remote-config flag. Only when none passes does it save a new
 * TemplateFilter with the same templates and false; otherwise the settings are left as they are.
 * The body never suspends.
 */
package app.background;

import kotlin.jvm.functions.Function2;
import app.model4.TemplateConfig;
import app.model4.TemplateFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class FilterUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateFilter filterData;
    public final DriverServicePresenter interactor;

    public FilterUpdateContinuation(TemplateFilter templateFilter, DriverServicePresenter driverServiceInteractor, Continuation continuation2) {
        super(2, continuation2);
        this.filterData = templateFilter;
        this.interactor = driverServiceInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FilterUpdateContinuation(this.filterData, this.interactor, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterUpdateContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TemplateConfig selectedTemplate = this.filterData.selectedTemplate();
        // With no selected template there is nothing to filter by, so the filter is saved as
        // disabled straight away.
        if (selectedTemplate == null) {
            this.interactor.settings.saveRadarSettings(new TemplateFilter(this.filterData.templates, false));
            return Unit.INSTANCE;
        }
        // Each filter counts only if remote config allows it and the template enables it; e.g.
        // distance allowed but isMaxDistanceEnabled false gives z6 false.
        boolean z6 = this.interactor.remoteConfig.getBoolean("config.name.allow_filter_by_distance") && selectedTemplate.isMaxDistanceEnabled;
        boolean z7 = this.interactor.remoteConfig.getBoolean("config.name.allow_filter_by_cost") && selectedTemplate.isMinCostEnabled;
        boolean z8 = this.interactor.remoteConfig.getBoolean("config.name.allow_filter_by_payment_type") && selectedTemplate.isPaymentTypeEnabled;
        // No filter of the selected template is allowed and enabled
        if (!z6 && !z7 && !z8) {
            // If, say, cost is both allowed and enabled, z7 is true, this save is skipped and the
            // stored settings stay unchanged.
            this.interactor.settings.saveRadarSettings(new TemplateFilter(this.filterData.templates, false));
        }
        return Unit.INSTANCE;
    }
}
