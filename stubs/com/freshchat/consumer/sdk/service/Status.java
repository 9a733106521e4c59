// Stand-in for com.freshchat.consumer.sdk.service.Status (Freshchat SDK, not served here): how a
// load from the support service went.
package com.freshchat.consumer.sdk.service;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
