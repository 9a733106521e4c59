/*
 * Pre-draw callback that waits until its resolver can measure the view, then detaches itself and
 * resumes the suspended continuation once with that Size2.
 */
package ui.size;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ViewSizeResolver resolver;
    public final ViewTreeObserver viewTreeObserver;
    public final CancellableContinuationImpl continuation;
    /**
     * Guards the continuation so that a later pre-draw pass which still sees a size cannot resume
     * it twice.
     */
    public boolean resumed;

    public ViewPreDrawListener(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, CancellableContinuationImpl cancellableContinuationImpl) {
        this.resolver = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final boolean onPreDraw() {
        Size2 size = this.resolver.currentSize();
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
            // A dead observer cannot remove listeners, so the view's current observer is used
            // instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                this.resolver.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Returning true lets the frame draw whether or not the size is known yet.
        return true;
    }
}
