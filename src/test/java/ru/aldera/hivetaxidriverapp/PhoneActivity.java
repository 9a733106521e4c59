/*
 * Collects every activity whose recreate() is called into a shared static list instead of
 * recreating it on the spot. The list is package-visible and never cleared here. Insertion order
 * is kept, and each activity appears at most once.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * An activity on the phone (robolectric.properties names it): one that asks to be recreated (a new
 * theme or language) is recreated by the {@link Phone} in its next turn, as the system does it once
 * the app's task has run, and not from inside the app's looper task.
 */
@Implements(Activity.class)
public class PhoneActivity extends ShadowActivity {
    static final List<Activity> recreating = new ArrayList<>();
    @RealObject private Activity activity;

    @Implementation
    @Override
    protected void recreate() {
        // A second recreate() before the Phone's next turn adds nothing, so the activity is queued
        // once.
        if (!recreating.contains(activity)) recreating.add(activity);
    }
}
