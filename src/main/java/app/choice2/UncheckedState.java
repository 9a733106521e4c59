/*
 * Empty ItemHolderInfo subclass exposing one shared INSTANCE built at class load.
 */
package app.choice2;

import androidx.recyclerview.widget.RecyclerView;

public final class UncheckedState extends RecyclerView.ItemAnimator.ItemHolderInfo {
    public static final UncheckedState INSTANCE = new UncheckedState();
}
