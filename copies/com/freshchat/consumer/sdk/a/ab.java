/*
 * Turns a list of message fragments into a RecyclerView of quick-reply buttons: onCreateViewHolder
 * inflates one button layout per row, and onBindViewHolder shows the label of each
 * QuickReplyButtonFragment and attaches a click listener built from the adapter and that label.
 * The list, the context and the a_2 listener are fixed at construction and shared by every row,
 * and the static accessors let other classes reach the listener and the holder's views.
 */
package com.freshchat.consumer.sdk.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.beans.fragment.QuickReplyButtonFragment;

import java.util.List;

public class ab extends RecyclerView.Adapter<ab.b> {
    /**
     * The list is kept as passed, not copied, so the adapter shows whatever it holds when rows are
     * counted or bound.
     */
    private final List<MessageFragment> jL;
    private final a_2 jM;
    private final Context a;

    public ab(@NonNull Context context, @NonNull List<MessageFragment> jL, @NonNull a_2 jM) {
        this.jL = jL;
        this.jM = jM;
        a = context;
    }

    public static a_2 a(ab adapter) {
        return adapter.jM;
    }

    @Override
    @NonNull
    public b onCreateViewHolder(@NonNull ViewGroup group, int i) {
        View view = LayoutInflater.from(a).inflate(R.layout.freshchat_quick_actions_button, group, false);
        return new b(view);
    }

    @Override
    public int getItemCount() {
        // Rows are counted only when w_2.a accepts the list; otherwise the adapter shows nothing.
        if (com.freshchat.consumer.sdk.util.w_2.a(jL)) {
            return jL.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull b holder, int i) {
        TextView view = b.a(holder);
        if (com.freshchat.consumer.sdk.util.w_2.a(jL)) {
            MessageFragment fragment = jL.get(i);
            // Fragments of any other type bind nothing, so a recycled holder keeps its earlier
            // text and listener.
            if (fragment instanceof QuickReplyButtonFragment) {
                String label = ((QuickReplyButtonFragment) fragment).getLabel();
                // Long labels are cut to 30 characters
                if (label.length() > 30) {
                    view.setText(label.substring(0, 30) + "...");
                } else {
                    view.setText(label);
                }
                // The listener goes on the parent FrameLayout, not on the button, and it gets the
                // full label, not the shortened text.
                b.b(holder).setOnClickListener(new ac(this, label));
            }
        }
    }

    /**
     * Callback that receives the full label of the tapped quick reply.
     */
    public interface a_2 {
        void h(@NonNull String label);
    }

    public class b extends RecyclerView.ViewHolder {
        private final FrameLayout jQ;
        private final Button jP;

        public b(@NonNull View view) {
            super(view);
            jQ = (FrameLayout) view.findViewById(R.id.freshchat_quick_action_button_parent_view);
            jP = (Button) view.findViewById(R.id.freshchat_quick_action_button);
        }

        public static Button a(b holder) {
            return holder.dC();
        }

        public static FrameLayout b(b holder) {
            return holder.dD();
        }

        private Button dC() {
            return jP;
        }

        private FrameLayout dD() {
            return jQ;
        }
    }
}
