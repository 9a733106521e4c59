/*
 * Pairs two untyped slots whose meaning depends on the constructor: either a Quanetro engine with
 * its state-machine state, or a Rect to be centred around a Bitmap held in content.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmState;

public final class QuanetroResult {
    public Object content;
    public Object bounds;
    public boolean flagged = false;

    public QuanetroResult(Quanetro quanetro, QuanetroFsmState fsmState) {
        bounds = quanetro;
        content = fsmState;
    }

    // режим 1 готовит объект для setBounds; любой режим помечает результат
    public QuanetroResult(int mode) {
        if (mode == 1) {
            content = null;
            bounds = new Rect();
        }
        // Every result from this constructor is flagged, and any mode other than 1 leaves both
        // slots null.
        flagged = true;
    }

    public void setBounds(int targetX, int targetY) {
        Bitmap bitmap = (Bitmap)content;
        Rect rect = (Rect)bounds;
        if(bitmap != null) {
            // Centres the rect on the target, so a 40×30 bitmap at (100, 200) gives (80, 185, 120,
            // 215). With no bitmap, the rect collapses to the target point.
            int halfWidth = bitmap.getWidth() >> 1;
            int halfHeight = bitmap.getHeight() >> 1;
            rect.set(targetX - halfWidth, targetY - halfHeight, targetX + halfWidth, targetY + halfHeight);
        } else {
            rect.set(targetX, targetY, targetX, targetY);
        }
    }
}
