package sync;

import orders.sync.OrdersSyncPresenter;

/**
 * The order history builder as RenderHolder returns it (a ConstraintBinding of kind 11), the
 * counterpart of OrdersSyncBuilder for BindingHolder's ParamBuilder.
 */
public interface SyncComponent extends OrdersSyncPresenter {
}
