// Stand-in for com.freshchat.consumer.sdk.beans.fragment.MessageFragment (Freshchat SDK, not
// served here): one part of a chat message.
package com.freshchat.consumer.sdk.beans.fragment;

public abstract class MessageFragment {
}
