/*
 * Accessibility action that hides a custom bottom sheet by requesting state 5 and always reports
 * the action as handled.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior;

public final class SheetHideCommand implements AccessibilityViewCommand {

    public final CustomBottomSheetBehavior behavior;

    public SheetHideCommand(CustomBottomSheetBehavior b) {
        this.behavior = b;
    }

    @Override
    public boolean perform(View view, CommandArguments data) {
        // The command arguments and the passed view are not consulted.
        this.behavior.setState(5);
        return true;
    }
}
