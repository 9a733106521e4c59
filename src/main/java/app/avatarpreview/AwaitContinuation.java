/*
 * Holds the paused state of AvatarPreviewPresenter.loadAndStoreAvatar, and invokeSuspend re-enters
 * that method with this object as its only argument.
 */
package app.avatarpreview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation extends ContinuationImpl {
    public AwaitContinuation(AvatarPreviewPresenter this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    public Object result;
    public int flags;
    public final AvatarPreviewPresenter owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so flags is negative whenever loadAndStoreAvatar is reached from
        // here.
        this.flags |= Integer.MIN_VALUE;
        AvatarPreviewPresenter avatarPreviewPresenter = this.owner;
        return avatarPreviewPresenter.loadAndStoreAvatar(this);
    }
}
