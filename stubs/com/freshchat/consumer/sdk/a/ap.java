// Stand-in for com.freshchat.consumer.sdk.a.ap (Freshchat SDK, not served here): a type that only
// tells apart the constructors of the tree's adapter ao that other classes may call; always null.
package com.freshchat.consumer.sdk.a;

final class ap {

    private ap() {
    }
}
