/*
 * Animator listener that feeds each animated float into one of two targets, chosen by type. The
 * value goes either to a key view's progress, which is redrawn at once, or to a bottom sheet's
 * shape interpolation.
 */
package ru.tinkoff.acquiring.sdk.views;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior;

public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

    // 0 animates a KeyView, any other value a bottom sheet's shape
    public final int type;

    /**
     * Must be a KeyView when type is 0 and a CustomBottomSheetBehavior otherwise, or the first
     * update throws a ClassCastException.
     */
    public final Object target;

    public UpdateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                // The animator must produce Float values, as ofFloat does, because any other value
                // type fails this cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                KeyView keyView = (KeyView) this.target;
                keyView.animationProgress = floatValue;
                // invalidate schedules a redraw so that the new progress appears on screen.
                keyView.invalidate();
                break;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MaterialShapeDrawable materialShapeDrawable = ((CustomBottomSheetBehavior) this.target).materialShapeDrawable;
                // When the sheet has no shape drawable, the update is skipped.
                if (materialShapeDrawable != null) {
                    materialShapeDrawable.setInterpolation(floatValue2);
                    break;
                }
                break;
        }
    }
}
