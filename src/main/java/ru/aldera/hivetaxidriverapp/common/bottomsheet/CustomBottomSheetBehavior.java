/*
 * CoordinatorLayout behavior that places its child by offsetting its top. It moves the sheet by
 * settling through ViewDragHelper, by touch drags, and by following a nested scrolling child.
 * onLayoutChild must run first, because it sets viewRef, creates the drag helper and computes the
 * offsets that every move reads. Moves report STATE_SETTLING through startSettling, and
 * setStateInternal notifies listeners and refreshes the dismiss action. When a nested scroll ends,
 * shouldHide chooses hidden or expanded from the sheet's top and velocity.
 */
package ru.aldera.hivetaxidriverapp.common.bottomsheet;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.sheet.BottomSheetDragCallback;
import app.sheet.BottomSheetStateRunnable;
import app.sheet.SheetHideCommand;
import app.sheet.SheetSettleTask;

/**
 * Bottom sheet behavior of BaseBottomSheet: the sheet is either expanded or hidden (a release or a
 * nested scroll never leaves it collapsed). States are the BottomSheetBehavior constants.
 */
public class CustomBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Told about state changes and slides of the sheet.
     */
    public abstract static class BottomSheetCallback {
        /**
         * Called from setStateInternal only on an actual change, and only while the sheet view is
         * still alive.
         */
        public abstract void onStateChanged(View bottomSheet, int newState);

        /**
         * slideOffset comes from dispatchOnSlide: 0 at the expanded top, and negative as the sheet
         * moves down.
         */
        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    public int state = STATE_COLLAPSED;
    // The sheet is dismissed by hiding it, so it is hideable.
    public boolean hideable = true;
    /**
     * When false, touches are ignored, and nested scrolls move the sheet only to clamp it at the
     * expanded top.
     */
    public boolean draggable = true;
    /**
     * When true, the expanded top is fitToContentsOffset, where the whole child just fits;
     * otherwise it is expandedOffset.
     */
    public boolean fitToContents = true;
    /**
     * The collapsed top is parentHeight minus this value, so at 0 the collapsed sheet sits at the
     * parent's bottom edge.
     */
    public int peekHeight;
    public int fitToContentsOffset;
    public int expandedOffset;
    public int collapsedOffset;
    public int parentHeight;
    /**
     * Created on the first layout; while it is null, startSettling sets the target state without
     * animating.
     */
    public ViewDragHelper viewDragHelper;
    /**
     * Weak, so the behavior does not keep a removed sheet alive; it is null until the first
     * layout.
     */
    public WeakReference<V> viewRef;
    /**
     * Refreshed on each layout; it holds null when the sheet contains no NestedScrollingChild.
     */
    public WeakReference<View> nestedScrollingChildRef;
    public final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    public VelocityTracker velocityTracker;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int initialY;
    public boolean touchingScrollingChild;
    /**
     * True for a gesture that started outside both the sheet and its scrolling child, or while the
     * sheet is hidden or not draggable; it is cleared when the gesture ends.
     */
    public boolean ignoreEvents;
    public int lastNestedScrollDy;
    /**
     * Set by a pre-scroll from the scrolling child; onStopNestedScroll settles the sheet only when
     * it is set.
     */
    public boolean nestedScrolled;
    public boolean accessibilityActionsEnabled;
    public MaterialShapeDrawable materialShapeDrawable;
    public BottomSheetStateRunnable settleRunnable;
    public final float maximumVelocity;
    public final BottomSheetDragCallback dragCallback = new BottomSheetDragCallback(this);

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        maximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public int getState() {
        return state;
    }

    public int getExpandedOffset() {
        // For example, with a parent of 2000 px, a child of 800 px and fitToContents on, this is
        // 2000 - 800 = 1200.
        return fitToContents ? fitToContentsOffset : expandedOffset;
    }

    /**
     * Before the first layout only the state is kept; onLayoutChild places the sheet for it.
     */
    public void setState(int state) {
        if (state == this.state) return;
        if (viewRef == null) {
            // Other states, such as settling or dragging, are dropped without error before the
            // first layout.
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || (hideable && state == STATE_HIDDEN)) {
                this.state = state;
            }
            return;
        }
        V child = viewRef.get();
        if (child == null) return;
        // A pending layout would undo the move, so settling waits for it.
        ViewParent parent = child.getParent();
        if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(new SheetSettleTask(this, child, state, 0));
        } else {
            settleToState(child, state);
        }
    }

    public void settleToState(View child, int state) {
        int top;
        // For example, with a parent of 2000, a child of 800, a peek of 300 and fitToContents on:
        // collapsed is 1700, expanded 1200 and hidden 2000.
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset;
        } else if (state == STATE_EXPANDED) {
            top = getExpandedOffset();
        } else if (hideable && state == STATE_HIDDEN) {
            top = parentHeight;
        } else {
            // Dragging, settling, or hidden on a sheet that is not hideable cannot be targeted.
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        startSettling(child, state, top, false);
    }

    public void startSettling(View child, int state, int top, boolean settleFromViewDragHelper) {
        // settleCapturedViewAt needs a view the helper has captured, as after a release;
        // smoothSlideViewTo works on any child. Both return false when no motion is needed.
        boolean settling = viewDragHelper != null && (settleFromViewDragHelper
                ? viewDragHelper.settleCapturedViewAt(child.getLeft(), top)
                : viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top));
        if (!settling) {
            setStateInternal(state);
            return;
        }
        setStateInternal(STATE_SETTLING);
        if (settleRunnable == null) settleRunnable = new BottomSheetStateRunnable(this, child, state);
        settleRunnable.targetState = state;
        // Posted only if it is not already running, so a second settle in mid-slide retargets the
        // running runnable instead of adding another one.
        if (!settleRunnable.settling) {
            ViewCompat.postOnAnimation(child, settleRunnable);
            settleRunnable.settling = true;
        }
    }

    public void setStateInternal(int state) {
        if (this.state == state) return;
        this.state = state;
        View bottomSheet = viewRef != null ? viewRef.get() : null;
        // The new state is kept even without a view; only the notification is skipped.
        if (bottomSheet == null) return;
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onStateChanged(bottomSheet, state);
        }
        updateAccessibilityActions();
    }

    public void dispatchOnSlide(int top) {
        View bottomSheet = viewRef != null ? viewRef.get() : null;
        if (bottomSheet == null || callbacks.isEmpty()) return;
        // 0 at the expanded position, -1 when fully hidden.
        int range = parentHeight - getExpandedOffset();
        // For example, with a parent of 2000 and an expanded top of 1200, range is 800, and a top
        // of 1600 gives (1200 - 1600) / 800 = -0.5. A range of 0 yields 0 instead of dividing by
        // zero.
        float slideOffset = range == 0 ? 0f : (float) (getExpandedOffset() - top) / range;
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSlide(bottomSheet, slideOffset);
        }
    }

    /**
     * The sheet hides when its top, projected 0.1 s ahead, lies more than half of its height below
     * the expanded position.
     */
    public boolean shouldHide(View child, float yvel) {
        // A zero-height child always counts as hidden, which also avoids dividing by zero below.
        if (child.getHeight() == 0) return true;
        float newTop = child.getTop() + yvel * 0.1f;
        // For example, take a height of 800, an expanded top of 1200 and a top of 1400. At 3000
        // px/s downward, newTop is 1700 and 500 / 800 = 0.625, so the sheet hides. At rest, 200 /
        // 800 = 0.25, so it stays.
        return (newTop - getExpandedOffset()) / (float) child.getHeight() > 0.5f;
    }

    /**
     * Offers the accessibility dismiss action while the sheet can still be hidden.
     */
    public void updateAccessibilityActions() {
        V child = viewRef != null ? viewRef.get() : null;
        if (child == null) return;
        // Removed first so the action is never listed twice, and so it is gone once the sheet is
        // hidden or not hideable.
        ViewCompat.removeAccessibilityAction(child, AccessibilityNodeInfoCompat.ACTION_DISMISS);
        if (hideable && state != STATE_HIDDEN) {
            ViewCompat.replaceAccessibilityAction(child, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS, null, new SheetHideCommand(this));
        }
    }

    public static View findScrollingChild(View view) {
        // Depth-first: returns the view itself if it scrolls, otherwise the first match among its
        // descendants, or null if there is none.
        if (view instanceof NestedScrollingChild) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) return scrollingChild;
            }
        }
        return null;
    }

    private void reset() {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float getYVelocity() {
        if (velocityTracker == null) return 0f;
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
            updateAccessibilityActions();
        }
        if (viewDragHelper == null) viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        // Read before the parent lays the child out again, which resets its top.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        fitToContentsOffset = Math.max(0, parentHeight - child.getHeight());
        // For example, with a parent of 2000 and a fitToContentsOffset of 1200, a peek of 300
        // gives max(1700, 1200) = 1700, and a peek of 1000 gives 1200. Collapsed is therefore
        // never above expanded.
        collapsedOffset = fitToContents
                ? Math.max(parentHeight - peekHeight, fitToContentsOffset)
                : parentHeight - peekHeight;
        if (state == STATE_EXPANDED) {
            // offsetTopAndBottom adds to the top the parent just gave the child, so the sheet
            // lands on the computed tops when that top is 0.
            ViewCompat.offsetTopAndBottom(child, getExpandedOffset());
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // In mid-drag or mid-settle, the sheet goes back to where it was before this layout
            // instead of jumping.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || !draggable) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) reset();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingScrollingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();
                if (state != STATE_SETTLING) {
                    View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                    if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                        activePointerId = event.getPointerId(event.getActionIndex());
                        touchingScrollingChild = true;
                    }
                }
                // The gesture is ignored only when no scrolling-child pointer was recorded and the
                // down lies outside the sheet.
                ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID
                        && !parent.isPointInChildBounds(child, initialX, initialY);
                break;
            default:
                break;
        }
        // ViewDragHelper intercepts once the pointer passes its slop over a view that dragCallback
        // lets it capture.
        if (!ignoreEvents && viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        // Also intercepts a move outside the scrolling child that passes the slop. For example,
        // with a slop of 24, a down at y 500 and a move to 530 gives 30 > 24.
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents && state != STATE_DRAGGING
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && viewDragHelper != null && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) return false;
        int action = event.getActionMasked();
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) return true;
        // When the sheet is not draggable the helper gets no events, so touch cannot drag the
        // sheet.
        if (viewDragHelper != null && draggable) viewDragHelper.processTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN) reset();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        if (viewDragHelper != null && action == MotionEvent.ACTION_MOVE && !ignoreEvents
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
            // Captures the sheet directly once the move passes the slop, in case the helper has
            // not started the drag itself.
            viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        return !ignoreEvents;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // Fling-driven scrolling never moves the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH) return;
        View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scrollingChild) return;
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        if (dy > 0) {
            // Upward
            if (newTop < getExpandedOffset()) {
                // For example, with a top of 1300, an expanded top of 1200 and dy 150, newTop is
                // 1150. So 100 is consumed, the sheet stops at 1200, and the child scrolls the
                // other 50.
                consumed[1] = currentTop - getExpandedOffset();
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                if (!draggable) return;
                // The sheet takes the whole dy, so the child does not scroll until the sheet is
                // expanded.
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // Downward, once the scrolling child is at its top
            if (!draggable) return;
            // The child has nothing left to scroll up, so a downward scroll drags the sheet
            // instead.
            consumed[1] = dy;
            ViewCompat.offsetTopAndBottom(child, -dy);
            setStateInternal(STATE_DRAGGING);
        }
        dispatchOnSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        if (child.getTop() == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        if (nestedScrollingChildRef == null || target != nestedScrollingChildRef.get() || !nestedScrolled) return;
        int top;
        int targetState;
        // Hiding needs the last movement to be downward or zero, so a final upward move always
        // expands the sheet. Velocity is 0 when no tracker exists.
        if (lastNestedScrollDy <= 0 && hideable && shouldHide(child, getYVelocity())) {
            top = parentHeight;
            targetState = STATE_HIDDEN;
        } else {
            top = getExpandedOffset();
            targetState = STATE_EXPANDED;
        }
        startSettling(child, targetState, top, false);
        nestedScrolled = false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        if (nestedScrollingChildRef == null) return false;
        // Consumes the fling while the sheet is not expanded, so the list does not fling under a
        // moving sheet. Once the sheet is expanded, the base behavior decides, and by default it
        // lets the fling through.
        return target == nestedScrollingChildRef.get()
                && (state != STATE_EXPANDED
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }
}
