/*
 * Links the y_2 base to an h adapter, with cR reporting that adapter's plain category count
 * through h.a.
 */
package com.freshchat.consumer.sdk.a;

import androidx.recyclerview.widget.RecyclerView;

class i extends y_2 {
    final h hp;

    public i(h adapter, RecyclerView.Adapter recyclerAdapter, com.freshchat.consumer.sdk.g.d handler) {
        super(recyclerAdapter, handler);
        hp = adapter;
    }

    @Override
    public int cR() {
        return h.a(hp);
    }
}
