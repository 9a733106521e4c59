package ru.aldera.hivetaxidriverapp;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The phone's sound pool (robolectric.properties names it): a sound that the app loads from a file
 * (its res/raw sounds, opened as file descriptors) loads as on a phone, its completion reported on
 * the main looper, and then plays. Robolectric's own pool loads only paths and resource ids.
 */
@Implements(SoundPool.class)
public class PhoneSoundPool extends ShadowSoundPool {
    /** The app loads its sounds from several threads at once (e.g. two lists' sounds): a phone's pool takes them one at a time. */
    @Implementation
    protected synchronized int load(AssetFileDescriptor file, int priority) {
        String name = "fd:" + file.getFileDescriptor() + "@" + file.getStartOffset() + "+" + file.getLength();
        int id = load(name, priority);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                notifyPathLoaded(name, true);
            }
        });
        return id;
    }
}
