package orders.sync;

/**
 * The order history builder as BindingHolder returns it (a ParamBuilder).
 */
public interface OrdersSyncBuilder extends OrdersSyncPresenter {
}
