/*
 * Plays a named sound through the manager's SoundPool, reusing a cached sound id when one exists
 * and otherwise loading the sound from its URI. A cached sound is copied with the requested
 * looping flag, stored back in the cache and played at once. An uncached sound is resolved through
 * resolveUri, registered with a LoadCompleteListener and handed to SoundPool.load; the listener
 * caches and plays it when loading finishes. Load failures either rebuild the pool or drop the
 * stored URI setting.
 */
package app.sound;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.net.Uri;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.FileNotFoundException;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SoundLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public SoundLoader(SoundManager manager, String soundName, boolean looping, Continuation completion) {
    super(2, completion);
      this.manager = manager;
      this.soundName = soundName;
      this.looping = looping;
  }

  public final SoundManager manager;
  public final String soundName;
  public final boolean looping;

  @Override
  public Continuation create(Object object, Continuation continuation2) {
      return new SoundLoader(manager, soundName, looping, continuation2);
  }

  @Override
  public Object invoke(Object object, Object object2) {
    return ((SoundLoader)create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
  }

    @Override
    public Object invokeSuspend(Object object)
    {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        SoundManager manager = this.manager;
        // The cache is keyed by sound name, so a repeated request for the same name skips loading;
        // only the new request's looping flag replaces the cached one.
        SoundInfo cachedSound = (SoundInfo)manager.cache.get(this.soundName);
        if (cachedSound != null)
        {
            int streamId = cachedSound.streamId;
            String s = cachedSound.soundKey;
            Uri uri = cachedSound.uri;
            SoundInfo soundInfo = new SoundInfo(s, uri, cachedSound.soundId, streamId, looping);
            manager.cache.put(this.soundName, soundInfo);
            SoundManager.play(manager, soundInfo);
            return Unit.INSTANCE;
        }
        String soundName = this.soundName;
        // A null URI means neither a stored preference nor a bundled resource matches the name,
        // and nothing is loaded or played.
        Uri uri = manager.resolveUri(soundName);
        if (uri != null)
        {
            SoundPool soundPool = manager.soundPool;
            LoadCompleteListener listener = new LoadCompleteListener(soundName, uri, looping, manager);
            if (soundPool != null)
            {
                // The listener must be set before load, since it caches and plays the sound once
                // loading finishes; it plays each sound id as the request that loaded it asked.
                soundPool.setOnLoadCompleteListener(listener);
            }
            try
            {
                ContentResolver contentResolver = manager.context.getContentResolver();
                String mode = "r";
                AssetFileDescriptor afd = contentResolver.openAssetFileDescriptor(uri, mode);
                if (afd != null)
                {
                    Integer loadResult = null;
                    SoundPool pool = manager.soundPool;
                    if (pool != null)
                    {
                        int priority = 1;
                        int soundId = pool.load(afd, priority);
                        // Mapping the new id to this request lets whichever listener the pool
                        // holds play the sound with this request's name and looping flag.
                        manager.loading.put(soundId, listener);
                        loadResult = new Integer(soundId);
                    }

                    // a zero sound id means the pool failed to load; rebuild it
                    if (loadResult!=null&&loadResult.intValue() == 0)
                    {
                        manager.release();
                        manager.initSoundPool();
                    }
                }
            } catch (FileNotFoundException e)
            {
                // A URI that cannot be opened is removed from the preferences, so the next
                // resolveUri for this name falls back to the bundled sound chosen by its switch.
                e.printStackTrace();
                manager.removeUri(soundName);
            } catch (NullPointerException e)
            {
                e.printStackTrace();
                manager.removeUri(soundName);
            }
        }
        return Unit.INSTANCE;
    }
}
