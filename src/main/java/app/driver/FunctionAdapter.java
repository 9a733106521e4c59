package app.driver;

import app.dialog.ClickListener;
import app.ui.util.InAppUpdateManager;
import kotlin.jvm.functions.Function0;

/**
 * A dialog's positive action that runs a function: kinds 0 and 1 invoke the wrapped function (a
 * method reference such as HomeInteractor.onShiftClick, or an InspectionOpener); kind 2 installs
 * the update that InAppUpdateManager has downloaded.
 */
public final class FunctionAdapter implements ClickListener {
    public final Object target;
    public final int kind;

    public FunctionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 2:
                ((InAppUpdateManager) target).getAppUpdateManager().completeUpdate();
                return;
            default:
                ((Function0) target).invoke();
        }
    }
}
