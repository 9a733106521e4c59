package app.common;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.transition.Transition;

import kotlinx.coroutines.CoroutineScope;

/**
 * Lifecycle and state hooks a sheet host provides, including transitions and coroutine scope.
 */
public interface SheetLifecycle {
    Transition getEnterTransition();

    Transition getExitTransition();

    CoroutineScope getScope();

    Bundle getSavedState();

    void attach();

    void detach();

    ViewGroup getContainer();

    void onCreate();

    void onDestroy();

    void restoreState(Bundle bundle);

    /**
     * Closes a sheet; views that are not sheets have nothing to close.
     */
    default void dismiss() {
    }
}
