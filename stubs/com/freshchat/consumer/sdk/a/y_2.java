// Stand-in for com.freshchat.consumer.sdk.a.y_2 (Freshchat SDK, not served here): adds a status
// row under the rows of a list adapter (the tree's category adapter h): while a load is under way
// the list ends in a progress row (view type 1); otherwise it holds just the adapter's rows.
package com.freshchat.consumer.sdk.a;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.g.d;
import com.freshchat.consumer.sdk.service.Status;

public abstract class y_2 {

    private final RecyclerView.Adapter adapter;
    private Status status = Status.SUCCESS;

    public y_2(RecyclerView.Adapter adapter, d handler) {
        this.adapter = adapter;
    }

    /** The number of the adapter's own rows. */
    public abstract int cR();

    private boolean showsStatus() {
        return status == Status.LOADING;
    }

    public int a() {
        return cR() + (showsStatus() ? 1 : 0);
    }

    public int a(int position) {
        return position < cR() ? 0 : 1;
    }

    public RecyclerView.ViewHolder a(ViewGroup group, int viewType) {
        ProgressBar progress = new ProgressBar(group.getContext());
        progress.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(progress) {
        };
    }

    /** The progress row has nothing to bind. */
    public void a(RecyclerView.ViewHolder holder, int position) {
    }

    public void a(Status status) {
        this.status = status;
        adapter.notifyDataSetChanged();
    }
}
