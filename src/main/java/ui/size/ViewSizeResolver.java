package ui.size;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.bitmapcache.ResumeState;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ViewSizeResolver implements SizeProvider {

    public final ImageView view;

    public ViewSizeResolver(ImageView imageView) {
        this.view = imageView;
    }

    @Override
    public final Object resolve(ResumeState state) {
        // A non-null result is returned at once, without suspending.
        Size2 realSize = androidx.datastore.core.b.b(this);
        if (realSize != null) {
            return realSize;
        }
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(state), 1);
        continuation.initCancellability();
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        ViewPreDrawListener viewPreDrawListener = new ViewPreDrawListener(this, viewTreeObserver, continuation);
        // Otherwise waits for a pre-draw pass, where the listener resumes the continuation with
        // the size.
        viewTreeObserver.addOnPreDrawListener(viewPreDrawListener);
        continuation.invokeOnCancellation(new UiCallback(this, viewTreeObserver, viewPreDrawListener, 0));
        // COROUTINE_SUSPENDED while no size has arrived; the caller is resumed later with a Size2.
        Object result = continuation.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // Resolvers for the same view are equal, and hashCode follows the view to match.
        return this == other || (other instanceof ViewSizeResolver && this.view.equals(((ViewSizeResolver) other).view));
    }

    @Override
    public final int hashCode() {
        return this.view.hashCode() * 31 + 1231;
    }
}
