/*
 * Empty ItemHolderInfo subclass with one shared INSTANCE created at class load.
 */
package app.choice2;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckedState extends RecyclerView.ItemAnimator.ItemHolderInfo {
    public static final CheckedState INSTANCE = new CheckedState();
}
