/*
 * Size provider for an ImageView that returns the padding-free size at once when the layout params
 * or the laid-out view give both sides. Otherwise it suspends until a ViewPreDrawListener sees a
 * size on a later pre-draw pass. currentSize and the private dimension helper do the measuring for
 * both paths.
 */
package ui.size;

import android.view.ViewGroup;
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
        Size2 realSize = currentSize();
        if (realSize != null) {
            return realSize;
        }
        // The continuation wraps the caller's intercepted state and is set up for cancellation
        // before the listener is attached.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(state), 1);
        continuation.initCancellability();
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        ViewPreDrawListener viewPreDrawListener = new ViewPreDrawListener(this, viewTreeObserver, continuation);
        viewTreeObserver.addOnPreDrawListener(viewPreDrawListener);
        // On cancellation, a UiCallback is handed the observer and the listener that were just
        // registered.
        continuation.invokeOnCancellation(new UiCallback(this, viewTreeObserver, viewPreDrawListener, 0));
        // Gives the size if the listener has already resumed, otherwise COROUTINE_SUSPENDED so the
        // caller suspends.
        Object result = continuation.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * The view's size without its padding, or null while a side is not known yet: a side comes
     * from the layout params when they give a positive size, else from the laid-out view; a
     * wrap_content side is undefined.
     */
    public final Size2 currentSize() {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        Preconditions width = dimension(params == null ? -1 : params.width, this.view.getWidth(),
                this.view.getPaddingLeft() + this.view.getPaddingRight());
        if (width == null) {
            return null;
        }
        Preconditions height = dimension(params == null ? -1 : params.height, this.view.getHeight(),
                this.view.getPaddingTop() + this.view.getPaddingBottom());
        if (height == null) {
            return null;
        }
        return new Size2(width, height);
    }

    /**
     * Padding is subtracted before the positivity check, so params of 200 with padding 20 give
     * 180. MATCH_PARENT (-1), or missing params, fails that check and falls back to the laid-out
     * size, which is 0 before layout, so the result is null.
     */
    private static Preconditions dimension(int paramSize, int viewSize, int paddingSize) {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return UndefinedDimension.INSTANCE;
        }
        if (paramSize - paddingSize > 0) {
            return new PixelDimension(paramSize - paddingSize);
        }
        if (viewSize - paddingSize > 0) {
            return new PixelDimension(viewSize - paddingSize);
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ViewSizeResolver && this.view.equals(((ViewSizeResolver) other).view));
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the view, which matches equals.
        return this.view.hashCode() * 31 + 1231;
    }
}
