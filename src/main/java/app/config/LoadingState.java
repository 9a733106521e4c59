/*
 * Holds one observable loading flag as a MutableStateFlow that starts at false.
 */
package app.config;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadingState {

    public final MutableStateFlow loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
