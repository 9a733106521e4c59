// Stand-in for com.freshchat.consumer.sdk.beans.fragment.QuickReplyButtonFragment (Freshchat SDK,
// not served here): a message part offering a ready reply, shown as a button with its label.
package com.freshchat.consumer.sdk.beans.fragment;

public class QuickReplyButtonFragment extends MessageFragment {

    private final String label;

    public QuickReplyButtonFragment(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
