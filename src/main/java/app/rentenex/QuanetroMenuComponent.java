package app.rentenex;

import app.common.PresenterProvider;
import app.di.arguments.LifecycleOwner2;
import app.dialog.DialogBuilder;
import ui.addresslist.ComponentHolder;

/**
 * Only joins its five parent interfaces and declares no members of its own.
 */
public interface QuanetroMenuComponent extends PresenterProvider, DialogBuilder, LifecycleOwner2, ComponentHolder, app.di.arguments.OrderDetailsParent {

}
