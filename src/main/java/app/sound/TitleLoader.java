/*
 * Looks up the display title of one sound URI through the content resolver and wraps it in a
 * MediaItem with position -1, returning null when there is no cursor, no row or a null title. It
 * runs as a single-pass coroutine body; create and invoke build a fresh instance and start it.
 */
package app.sound;

import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.media2.MediaItem;

public final class TitleLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public TitleLoader(SoundManager soundManager, Uri uri, Continuation completion) {
        super(2, completion);
        this.soundManager = soundManager;
        this.uri = uri;
    }

    public final SoundManager soundManager;
    public final Uri uri;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TitleLoader(soundManager, uri, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TitleLoader)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MediaItem ringtoneInfo = null;
        // Only the title column is requested, so index 0 below is that column.
        Cursor query = this.soundManager.context.getContentResolver().query(this.uri, new String[]{"title"}, null, null, null);

        if (query != null) {
            try {
                // The row count is checked before moveToFirst, so a URI with no row gives null
                // instead of reading from an empty cursor.
                if (query.getCount() > 0) {
                    query.moveToFirst();
                    String title = query.getString(0);
                    if (title != null) {
                        // Unlike RingtoneLoader, there is no cursor position here, so -1 is passed
                        // in its place.
                        ringtoneInfo = new MediaItem(-1, title, this.uri, false);
                    }
                }
            } catch (Throwable throwable) {
                // Rethrows the failure while the finally block still hands the cursor and cause to
                // kotlin.io.CloseableKt.closeFinally.
                try {
                    throw throwable;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(query, throwable);
                }
            }
            // Reached only on success; the failure path passes the cursor to kotlin.io.CloseableKt.closeFinally instead.
            query.close();
        }

        return ringtoneInfo;
    }
}
