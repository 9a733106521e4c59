// Stand-in for com.freshchat.consumer.sdk.beans.ICategory (Freshchat SDK, not served here): a
// support-article category as the tree's category adapters show it.
package com.freshchat.consumer.sdk.beans;

public interface ICategory {

    String getTitle();

    String getIconUrl();
}
