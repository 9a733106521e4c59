/*
 * Builds a list of the sounds the device's RingtoneManager offers, each as a MediaItem with its
 * cursor position, title and URI. It runs once as a coroutine body with no suspension points and
 * returns the list as the coroutine's result; create and invoke only build a fresh instance and
 * start it.
 */
package app.sound;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.collections.IntIterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.media2.MediaItem;

public final class RingtoneLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public RingtoneLoader(SoundManager soundManager, Continuation continuation2) {
    super(2, continuation2);
    this.soundManager = soundManager;
  }

  public final SoundManager soundManager;

  @Override
  public Continuation create(Object object, Continuation continuation2) {
    return new RingtoneLoader(this.soundManager, continuation2);
  }

  @Override
  public Object invoke(Object object, Object object2) {
    return ((RingtoneLoader)create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(object);
    List<MediaItem> array = new ArrayList();
    RingtoneManager ringtoneManager = new RingtoneManager(this.soundManager.context);
    // TYPE_ALL widens the cursor beyond ringtones to notification and alarm sounds, so the count
    // and the positions below cover all three kinds.
    ringtoneManager.setType(RingtoneManager.TYPE_ALL);
    ContentResolver contentResolver = this.soundManager.context.getContentResolver();
    int i = ringtoneManager.getCursor().getCount();
    String[] strArr = {"title"};
    // positions 0 until the ringtone count
    Iterator<Integer> iterator = kotlin.ranges.RangesKt.until(0, i).iterator();
    while (iterator.hasNext()) {
      int j = ((IntIterator)iterator).nextInt();
      Uri uri = ringtoneManager.getRingtoneUri(j);
      // Each URI is queried on its own for the title column only; a null cursor skips that
      // position, so the list can be shorter than the count and its positions can have gaps.
      Cursor cursor = contentResolver.query(uri, strArr, null, null, null);
      if (cursor != null) {
        cursor.moveToFirst();
        array.add(new MediaItem(j, cursor.getString(0), uri, false));
      }
      if (cursor != null) {
        cursor.close();
      }
    }
    return array;
  }
}
