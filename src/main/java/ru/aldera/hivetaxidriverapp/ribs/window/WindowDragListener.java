/*
 * Moves the floating window along with the finger and treats a touch that ends with little
 * horizontal travel as a tap. A tap opens ActivityWindowBox for the window's order. ACTION_DOWN
 * records where the touch and the window started, each ACTION_MOVE repositions the window by the
 * raw offset since then, and ACTION_UP checks the shared clickPending flag on QuanetroWindow.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

public final class WindowDragListener implements View.OnTouchListener {
    public final QuanetroWindow quanetroWindow;
    /**
     * Raw screen coordinates of the touch at ACTION_DOWN, used as the origin for every move.
     */
    public float touchStartX, touchStartY;
    public int windowStartX, windowStartY;
    public WindowDragListener(QuanetroWindow quanetroWindow) {
        this.quanetroWindow = quanetroWindow;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        v.performClick();
        QuanetroWindow tw = quanetroWindow;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tw.clickPending = true;

                windowStartX = tw.layoutParams.x;
                windowStartY = tw.layoutParams.y;

                touchStartX = motionEvent.getRawX();
                touchStartY = motionEvent.getRawY();

                return true;
            case MotionEvent.ACTION_UP:
                if (tw.clickPending) {
                    tw.clickPending = false;
                    long orderId = tw.orderId;
                    String parentAppId = tw.parentAppId;
                    Intent intent = new Intent(tw.context, ActivityWindowBox.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("orderIdBox", orderId)
                            .putExtra("appIdParent", parentAppId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tw.context.startActivity(intent);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                try {
                    // For example, with the window at x 50 and the touch starting at 100, a move
                    // to 140 gives x 90. updateBounds may then adjust the result before it is
                    // applied.
                    tw.layoutParams.x = windowStartX + (int) (motionEvent.getRawX() - touchStartX);
                    tw.layoutParams.y = windowStartY + (int) (motionEvent.getRawY() - touchStartY);
                    tw.updateBounds();

                    tw.windowManager.updateViewLayout(tw.rootView, tw.layoutParams);

                    int diff = (int) (motionEvent.getRawX() - touchStartX);
                    // Only the horizontal offset counts, so a drift of 40 px clears the tap while
                    // a purely vertical drag still ends as a tap.
                    tw.clickPending = Math.abs(diff) < 3;
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return false;
    }
}
