/*
 * Mirrors each TemplateConfig it receives into the presenter's UI state. invoke makes a new
 * instance holding the config and runs the body straight away. The body converts the config with
 * the presenter's toTemplate and sets the result on getUiState(). With no suspension point, the UI
 * state is already updated when invoke returns Unit.
 */
package app.filter.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model4.TemplateConfig;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FilterSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final FilterEditorPresenter presenter;

    public FilterSaveCoroutine(FilterEditorPresenter presenter, Continuation continuation2) {
        super(2, continuation2);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        FilterSaveCoroutine filterSaveCoroutine = new FilterSaveCoroutine(this.presenter, continuation2);
        // Each call gets its own instance, so the receiver's value field is never overwritten.
        filterSaveCoroutine.value = obj;
        return filterSaveCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterSaveCoroutine filterSaveCoroutine = (FilterSaveCoroutine) create((TemplateConfig) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        filterSaveCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in as the resume value is rethrown before any state changes.
        ResultKt.throwOnFailure(obj);
        TemplateConfig templateConfig = (TemplateConfig) this.value;
        FilterEditorPresenter filterEditorPresenter = this.presenter;
        // Sets the UI state through the presenter's own toTemplate conversion.
        filterEditorPresenter.getUiState().setValue(filterEditorPresenter.toTemplate(templateConfig));
        return Unit.INSTANCE;
    }
}
