// Stand-in for ru.tinkoff.acquiring.sdk.views.KeyView (Tinkoff acquiring SDK 1.x, not served
// here): a key of the SDK's card-number keyboard. Only the field that the tree's UpdateListener
// animates is used; nothing of the app shows this view.
package ru.tinkoff.acquiring.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KeyView extends View {

    /** Progress of the key's press animation, from 0 to 1. */
    public float animationProgress;

    public KeyView(Context context) {
        super(context);
    }

    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
