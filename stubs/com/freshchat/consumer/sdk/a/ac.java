// Stand-in for com.freshchat.consumer.sdk.a.ac (Freshchat SDK, not served here): the click on a
// quick-reply button of the tree's adapter ab, which hands the button's full label to the
// adapter's listener.
package com.freshchat.consumer.sdk.a;

import android.view.View;

final class ac implements View.OnClickListener {

    private final ab adapter;
    private final String label;

    ac(ab adapter, String label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        ab.a(adapter).h(label);
    }
}
