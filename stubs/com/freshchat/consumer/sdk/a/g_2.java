// Stand-in for com.freshchat.consumer.sdk.a.g_2 (Freshchat SDK, not served here): the click on a
// category row of the tree's adapter f_2, which reports the row and its position to the
// adapter's listener.
package com.freshchat.consumer.sdk.a;

import android.view.View;

final class g_2 implements View.OnClickListener {

    private final f_2 adapter;
    private final int position;

    g_2(f_2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        f_2.a(adapter).a(view, position);
    }
}
