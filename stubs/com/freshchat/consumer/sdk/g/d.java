// Stand-in for com.freshchat.consumer.sdk.g.d (Freshchat SDK, not served here): the handler that
// the tree's category adapter h passes to its status-row helper y_2. Nothing of it is called.
package com.freshchat.consumer.sdk.g;

public interface d {
}
