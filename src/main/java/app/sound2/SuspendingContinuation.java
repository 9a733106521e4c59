/*
 * Continuation state for SoundSettingsViewModel.playSound. On resume it stores the result, sets
 * label's sign bit to mark a resumption, and calls playSound again with null arguments and itself.
 * The state field holds a MutableStateFlow across the suspension.
 */
package app.sound2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public final SoundSettingsViewModel owner;
    public Object result;
    public MutableStateFlow state;
    public int label;

    public SuspendingContinuation(SoundSettingsViewModel soundSettingsViewModel, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = soundSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return SoundSettingsViewModel.playSound(this.owner, null, null, this);
    }
}
