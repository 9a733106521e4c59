/*
 * Makes a CoordinatorLayout child slide as a sheet pinned to the top. The sheet is expanded at top
 * 0, collapsed at collapsedTop with peekHeight pixels still showing, and, when hideable, hidden at
 * minus its height. onLayoutChild must run before the touch and nested-scroll callbacks, because
 * it computes collapsedTop, creates the ViewDragHelper and stores the weak references those
 * callbacks read. Direct drags go to the ViewDragHelper and TopSheetDragCallback. Scrolls of the
 * inner content move the sheet in onNestedPreScroll and settle it in onStopNestedScroll. Only the
 * state int survives save and restore.
 */
package ru.aldera.hivetaxidriverapp.common.topsheet;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.ParcelableCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.R;

import java.lang.ref.WeakReference;

import app.sheet.SheetSettleTask;
import app.topsheet.TopSheetDragCallback;

/**
 * An interaction behavior plugin for a child view of {@link CoordinatorLayout} to make it work as a header.
 */
public final class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int state = STATE_COLLAPSED;
    public ViewDragHelper dragHelper;
    public final float maxFlingVelocity;
    /**
     * Recycled and replaced on every ACTION_DOWN, so it only holds the movements of the current
     * gesture.
     */
    public VelocityTracker velocityTracker;
    /**
     * Pointer of a down on the nested scrolling child, else INVALID_POINTER_ID; getYVelocity reads
     * it.
     */
    public int activePointerId;
    public int initialTouchY;
    /**
     * Set when a down lands outside both the nested child and the sheet; it blocks interception
     * and capture until onInterceptTouchEvent sees an up or cancel.
     */
    public boolean ignoreTouches;
    public boolean touchedNestedChild;
    /**
     * Collapsed visible height in pixels, never below 0; also the unit of distance in shouldHide.
     */
    public final int peekHeight;
    /**
     * Enables the hidden state and lifts the collapsed clamp in onNestedPreScroll.
     */
    public final boolean hideable;
    public final TopSheetDragCallback dragCallback = new TopSheetDragCallback(this);
    /**
     * Weak so the behavior does not keep views alive; both references are refreshed on every
     * layout.
     */
    public WeakReference<V> sheetRef;
    /**
     * dy of the latest nested pre-scroll, zeroed when a nested scroll starts; its sign picks the
     * settle target in onStopNestedScroll.
     */
    public int lastScrollDy;
    /**
     * Top position when sheet is collapsed.
     */
    public int collapsedTop;
    /**
     * Set by any pre-scroll from the nested child since the scroll started; onStopNestedScroll
     * settles only when it is set.
     */
    public boolean nestedScrollPending;
    public WeakReference<View> nestedChildRef;

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.BottomSheetBehavior_Layout);
        // Reads the Material bottom-sheet peek height attribute, so layouts set it with
        // behavior_peekHeight; negative values become 0.
        peekHeight = Math.max(0, a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0));
        if (sheetRef != null && sheetRef.get() != null) {
            collapsedTop = Math.max(-sheetRef.get().getHeight(), -(sheetRef.get().getHeight() - peekHeight));
        }
        hideable = a.getBoolean(8, false);
        a.getBoolean(12, false);
        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Depth-first search that returns the view itself when it is a NestedScrollingChild, otherwise
     * the first match among its descendants in child order, or null when there is none.
     */
    public static View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    public final void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        V sheet = sheetRef.get();
    }

    /**
     * Projects the top a tenth of a second ahead at yvel and hides when it lies more than half a
     * peekHeight from collapsedTop. With collapsedTop -300 and peekHeight 100, top -320 at yvel
     * -500 projects to -370, and 70 / 100 = 0.7, so it hides; at yvel 0 the ratio is 0.2 and it
     * does not.
     */
    public final boolean shouldHide(View child, float yvel) {
        if (child.getTop() > collapsedTop) {
            // It should not hide, but collapse.
            return false;
        }
        final float newTop = child.getTop() + yvel * 0.1f;
        return (Math.abs(newTop - collapsedTop) / (float) peekHeight > 0.5f);
    }

    /**
     * Tracks the gesture from its down, then asks the ViewDragHelper whether to intercept. As a
     * fallback it intercepts a vertical move that starts outside the nested scrolling content. It
     * reads nestedChildRef and dragHelper, so onLayoutChild must have run.
     */
    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int initialTouchX = (int) event.getX();
                initialTouchY = (int) event.getY();
                View nestedView = nestedChildRef.get();
                // Remember the pointer if the touch started on the nested scrolling child.
                if (nestedView != null &&
                        parent.isPointInChildBounds(nestedView, initialTouchX, initialTouchY)) {
                    activePointerId = event.getPointerId(event.getActionIndex());
                    touchedNestedChild = true;
                }
                // Touches outside the sheet that did not start on the nested child are ignored for
                // the whole gesture.
                ignoreTouches = activePointerId == MotionEvent.INVALID_POINTER_ID &&
                        !parent.isPointInChildBounds(child, initialTouchX, initialTouchY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchedNestedChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (ignoreTouches) {
                    // Reset the ignore flag
                    ignoreTouches = false;
                    return false;
                }
                break;
            default:
                break;
        }
        if (!ignoreTouches && dragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // We have to handle cases that the ViewDragHelper does not capture the sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        View nestedView = nestedChildRef.get();
        // Intercepts a move past the touch slop from initialTouchY, outside the nested child,
        // while no drag is running; with a slop of 8, a move 10 px from the down qualifies.
        return action == MotionEvent.ACTION_MOVE && nestedView != null &&
                !ignoreTouches && state != STATE_DRAGGING &&
                !parent.isPointInChildBounds(nestedView, (int) event.getX(), (int) event.getY()) &&
                Math.abs(initialTouchY - event.getY()) > dragHelper.getTouchSlop();
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) &&
                !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        // Kept before layout, because the parent layout resets the position and a drag or settle
        // in progress must resume from it.
        final int savedTop = child.getTop();
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);
        // Offset the sheet
        collapsedTop = Math.max(-child.getHeight(), -(child.getHeight() - peekHeight));

        // collapsedTop, set just above, is the collapsed top: height 400 and peekHeight 100 give
        // max(-400, -300) = -300, leaving 100 px in view. Offsets are deltas from the position the
        // parent just assigned; a hidden state without hideable matches no branch and keeps that
        // position.
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, 0);
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, -child.getHeight());
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedTop);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // Moves back to the top saved above, keeping a drag or settle in place across a
            // relayout.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        sheetRef = new WeakReference<>(child);
        nestedChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        // Consumes flings from the nested child unless the sheet is expanded; when it is expanded,
        // the base Behavior, which returns false, lets the content fling.
        return target == nestedChildRef.get() &&
                (state != STATE_EXPANDED ||
                        super.onNestedPreFling(coordinatorLayout, child, target,
                                velocityX, velocityY));
    }

    /**
     * Moves the sheet before the nested child scrolls and reports the distance used in
     * consumed[1], so the child scrolls only the rest.
     */
    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
                                  View target, int dx, int dy,
                                  int[] consumed, int type) {
        if (target != nestedChildRef.get()) {
            return;
        }
        int currentTop = child.getTop();
        // Update the behavior as a result of user scrolling
        int newTop = currentTop - dy;
        if (dy > 0) { // Scrolling up
            if (!target.canScrollVertically(1)) { // Not swiping to an inner scroll
                // Clamps at collapsedTop unless hideable: collapsedTop -300, top -280 and dy 50
                // give newTop -330, so only 20 is consumed and the sheet stops at -300.
                if (newTop < collapsedTop && !hideable) {
                    consumed[1] = currentTop - collapsedTop;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setState(STATE_COLLAPSED);
                } else {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setState(STATE_DRAGGING);
                }
            }
        } else if (dy < 0) { // Scrolling down
            // If the scrolling view is not swiping to an inner scroll or we are already at the top
            if (newTop < 0) {
                // Still above 0 after the move; for example, top -100 and dy -40 move the sheet to
                // -60.
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setState(STATE_DRAGGING);
            } else {
                // The move would pass 0, so only the rest is consumed; for example, top -20 and dy
                // -40 consume -20 and stop at 0, expanded.
                consumed[1] = currentTop;
                ViewCompat.offsetTopAndBottom(child, -currentTop);
                setState(STATE_EXPANDED);
            }
        }
        child.getTop();
        V sheet = sheetRef.get();
        lastScrollDy = dy;
        nestedScrollPending = true;
    }

    @Override
    public final void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());
        // Intermediate states are restored as collapsed state
        if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
            this.state = STATE_COLLAPSED;
        } else {
            this.state = ss.state;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return new SavedState(super.onSaveInstanceState(parent, child), state);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int axes, int type) {
        lastScrollDy = 0;
        nestedScrollPending = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        // A sheet at top 0 counts as expanded for any target, even without a pending scroll.
        if (child.getTop() == 0) {
            setState(STATE_EXPANDED);
            return;
        }
        if ((target != nestedChildRef.get()) || !nestedScrollPending) {
            return;
        }
        int top, targetState;
        if (lastScrollDy >= 0) { // Reversed
            if (hideable && shouldHide(child, getYVelocity())) {
                top = -child.getHeight();
                targetState = STATE_HIDDEN;
            } else if (lastScrollDy == 0) {
                if (Math.abs(child.getTop() - collapsedTop) > Math.abs(child.getTop())) {
                    top = 0;
                    targetState = STATE_EXPANDED;
                } else {
                    top = collapsedTop;
                    targetState = STATE_COLLAPSED;
                }
            } else {
                // A last move upward collapses the sheet.
                top = collapsedTop;
                targetState = STATE_COLLAPSED;
            }
        } else {
            // A last move downward expands the sheet.
            top = 0;
            targetState = STATE_EXPANDED;
        }
        // smoothSlideViewTo returns true when motion is needed; a SheetSettleTask with targetState
        // is then posted for the next animation frame, otherwise the state is set at once.
        if (dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setState(STATE_SETTLING);
            ViewCompat.postOnAnimation(child,
                    new SheetSettleTask(this, child, targetState, 1));
        } else {
            setState(targetState);
        }
        nestedScrollPending = false;
    }

    /**
     * Velocity in pixels per second (units of 1000 ms), capped at maxFlingVelocity, for the
     * pointer in activePointerId; it needs the tracker that a touch callback creates.
     */
    private float getYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    /**
     * Feeds touches to the ViewDragHelper and the velocity tracker, and captures the sheet by hand
     * once a move passes the slop.
     */
    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (dragHelper != null) {
            dragHelper.processTouchEvent(event);
            // Record the velocity
            if (action == MotionEvent.ACTION_DOWN) {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
            // to capture the sheet in case it is not captured and the touch slop is passed.
            if (action == MotionEvent.ACTION_MOVE && !ignoreTouches) {
                if (Math.abs(initialTouchY - event.getY()) > dragHelper.getTouchSlop()) {
                    dragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
                }
            }
        }
        return !ignoreTouches;
    }

    public static class SavedState extends AbsSavedState {
        public final int state;

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            //noinspection ResourceType
            state = source.readInt();
        }

        public SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
