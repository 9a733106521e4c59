/*
 * Adapter observer that scrolls the chat list to its last row each time rows are inserted.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewChatBinding;

import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;

public final class ScrollToBottomObserver extends RecyclerView.AdapterDataObserver {
    public final ViewChatBinding binding;
    public final ChatView view;

    public ScrollToBottomObserver(ViewChatBinding binding, ChatView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // The inserted range is ignored, and the view always jumps to the end. With 10 items it
        // scrolls to position 9.
        this.binding.recyclerView.scrollToPosition(this.view.chatAdapter.getItemCount() - 1);
    }
}
