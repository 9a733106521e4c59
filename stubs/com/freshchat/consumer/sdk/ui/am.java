// Stand-in for com.freshchat.consumer.sdk.ui.am (Freshchat SDK, not served here): what a list
// adapter tells a sticky-header decoration: which rows are headers, the header above a row, its
// layout and how to bind it.
package com.freshchat.consumer.sdk.ui;

import android.view.View;

public interface am {

    /** Binds the header view for the header at position. */
    void c(View header, int position);

    /** Position of the nearest header at or above position. */
    int w(int position);

    /** Layout of the header at position. */
    int x(int position);

    /** Whether the row at position is a header. */
    boolean y(int position);
}
