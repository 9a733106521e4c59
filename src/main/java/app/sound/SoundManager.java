/*
 * Runs the app's event sound playback: a SoundPool for short sounds, a MediaPlayer slot for a
 * separate clip, and the shared state the loader coroutines work on. resolveUri maps a sound name
 * to a stored URI from preferences or to a bundled raw resource; loadSound launches SoundLoader on
 * the manager's scope, which caches sound ids and calls play. play tracks one current sound and
 * keeps an interrupted looping one as pending, and stopSound stops either by key. initSoundPool
 * has to run first, since loadSound and loadAll do nothing while the scope is null; release tears
 * everything down so initSoundPool can rebuild it.
 */
package app.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import androidx.collection.SimpleArrayMap;

import app.driver.ExceptionLogger;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SoundManager
{
    public SoundManager(Context context)
    {
        this.context = context;
        this.preferences = this.context.getSharedPreferences("soundsettings", Context.MODE_PRIVATE);
        this.cache = new SimpleArrayMap();
        this.currentSound = new AtomicReference();
        this.pendingSound = new AtomicReference();

        boolean migrated = this.preferences.getBoolean("full_migrated", false);

        // one-time migration of the stored sound settings
        if (!migrated)
        {
            // Only these seven names are migrated; other names that resolveUri knows, such as
            // order_changed, are not passed on.
            List soundsList = CollectionsKt.listOf(new String[]{"got_new_order", "order_offer1", "order_offer2",
                    "pre_order", "push_sound", "news_sound", "close_tariff_sound"});

            ExceptionLogger handler = new ExceptionLogger(CoroutineExceptionHandler.Key, 2);
            // The migration runs on the IO dispatcher in a scope of its own rather than the
            // manager's scope, so it starts before initSoundPool and release does not cancel it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), handler, CoroutineStart.DEFAULT, (scope, continuation) -> { new SoundPrefsMigration(this, soundsList).migrate(); return kotlin.Unit.INSTANCE; });
            return;
        }

    }

    public final Context  context;

    /**
     * Holds a URI string per sound name, the volume and the migration flag.
     */
    public final SharedPreferences preferences;

    /**
     * Null until initSoundPool and again after release; every use in this class checks for null
     * first.
     */
    public SoundPool soundPool;

    /**
     * Scope for loader and cleanup coroutines, built on a SupervisorJob so a failing child does
     * not cancel the others; null until initSoundPool and after release.
     */
    public CoroutineScope scope;

    /**
     * Maps a sound name to its SoundInfo, so a sound already in the pool is played by id without
     * loading again; release clears it because those ids belong to the released pool.
     */
    public final SimpleArrayMap cache;

    /** The request that each sound id of the pool is loading for, until its load completes. */
    public final ConcurrentHashMap<Integer, LoadCompleteListener> loading = new ConcurrentHashMap<>();

    /**
     * The sound the pool is playing now, or null; only play sets it to a sound, after the pool
     * returns a nonzero stream id.
     */
    public final AtomicReference currentSound;

    /**
     * A looping sound that play interrupted, kept with its stream id reset to -1; stopSound clears
     * it by key.
     */
    public final AtomicReference pendingSound;

    /**
     * Cleanup job for the latest one-shot sound; play cancels the previous job before launching a
     * new one.
     */
    public Job job;

    public MediaPlayer mediaPlayer;

    public final float getVolume()
    {
        // Defaults to full volume 1.0 when nothing is stored; play passes the same value for both
        // channels.
        return (float)this.preferences.getFloat("volume", 1.0F);
    }

    public final Uri resolveUri(String soundName)
    {
        // A stored URI for the name wins over the bundled default; for example a saved URI for
        // got_new_order is returned parsed, and only without one does the switch choose
        // R.raw.new_order.
        String uriString = this.preferences.getString(soundName,null);
        if(uriString!=null)
        {
            return Uri.parse(uriString);
        }
        int resourceId;
        switch (soundName)
        {
            case "got_new_order":
                resourceId = R.raw.new_order;
                break;
            case "order_offer1":
                resourceId = R.raw.offer1;
                break;
            case "order_offer2":
                resourceId = R.raw.offer2;
                break;
            case "order_changed":
                resourceId = R.raw.order_changed;
                break;
            case "order_canceled":
                resourceId = R.raw.order_canceled;
                break;
            case "order_assigned":
                resourceId = R.raw.order_assigned;
                break;
            case "pre_order":
                resourceId = R.raw.new_pre_order;
                break;
            case "confirm_preorder":
                resourceId = R.raw.confirm_preorder;
                break;
            case "change_pre_order_time":
                resourceId = R.raw.change_pre_order_time;
                break;
            case "push_sound":
            case "news_sound":
                resourceId = R.raw.push;
                break;
            case "close_tariff_sound":
                resourceId = R.raw.driver_plan_closed;
                break;

            default:
                return null;
        }

        // Builds an android.resource URI from the package name and resource id, which
        // ContentResolver can open in SoundLoader like any other URI.
        return new Uri.Builder()
                .scheme("android.resource")
                .authority(context.getPackageName())
                .path(String.valueOf(resourceId))
                .build();
    }

    // bit 2 of the mask means the looping argument was left at its default
    public static void loadSoundDefault(SoundManager soundManager,String soundName,boolean looping,int mask)
    {
        // forcePlay is always true here, so the sound starts even while another one is current.
        soundManager.loadSound(soundName, (mask & 2) != 0 ? false : looping, true);
    }

    public final void loadSound(String soundName, boolean looping, boolean forcePlay)
    {
        // Without forcePlay, a request is dropped while a sound is current, so only forced
        // requests interrupt it.
        boolean play = forcePlay || currentSound.get() == null;
        if (play && scope != null)
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoundLoader(this, soundName,looping,null));
    }

    public final void loadAll()
    {
        if(scope!=null)
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StartRideSoundPlayer(this).start(continuation));
    }

    public final void removeUri(String soundName)
    {
        this.preferences.edit().remove(soundName).apply();
    }

    public final void stopSound(String soundKey)
    {
        SoundInfo currentSound = (SoundInfo) this.currentSound.get();
        SoundInfo pendingSound = (SoundInfo) this.pendingSound.get();

        int streamId;

        // The key is matched against the current sound first and then the pending one, so at most
        // one of them is cleared per call; an unknown key changes nothing.
        if(soundKey.equals(currentSound!= null ? currentSound.soundKey : null))
        {
            streamId = currentSound.streamId;
            this.currentSound.set(null);
        }
        else if(soundKey.equals(pendingSound!= null ? pendingSound.soundKey : null))
        {
            streamId = pendingSound.streamId;
            this.pendingSound.set(null);
        }
        else {
            return;
        }

        SoundPool p = soundPool;
        if (p != null)
        {
            // autoPause pauses all active streams of the pool before the matched stream is
            // stopped.
            p.autoPause();
            p.stop(streamId);
            return;
        }
        return;

    }

    public final void initSoundPool()
    {
        // Each part is created only when missing, so calling it again, as SoundLoader and play do
        // after a failure, leaves existing parts untouched.
        if(this.scope==null)
        {
            this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
        }
        if(this.soundPool==null)
        {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();

            this.soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                            .build();
        }
    }

    public final void release()
    {
        // Clearing the cache and the current and pending sounds first drops sound ids that stop
        // meaning anything once the pool is released below.
        cache.clear();
        currentSound.set(null);
        pendingSound.set(null);
        CoroutineScope scope = this.scope;
        if(scope!=null)
        {
            // Cancelling the scope also cancels any loader or cleanup coroutine still running on
            // it.
            CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
        }
        this.scope = null;
        MediaPlayer mp = this.mediaPlayer;
        if (mp != null)
        {
            mp.stop();
            mp.release();
        }
        this.mediaPlayer = null;
        SoundPool sp = this.soundPool;
        if (sp != null)
        {
            SoundInfo current = (SoundInfo) currentSound.get();
            if (current != null)
            {
                sp.autoPause();
                sp.stop(current.soundId);
            }
            sp.release();
        }
        this.soundPool = null;
    }

    public static void play(SoundManager soundManager, SoundInfo sound) {
        // Only one sound is current at a time, so the previous one is stopped before the new one
        // starts.
        SoundInfo previous = (SoundInfo) soundManager.currentSound.get();
        if (previous != null) {
            // an interrupted looping sound is kept as pending
            if (previous.isReplay)
            {
                previous.streamId = -1;
                soundManager.pendingSound.set(previous);
            }
            SoundPool p = soundManager.soundPool;
            if (p != null) {
                p.autoPause();
                p.stop(previous.soundId);
            }
        }

        int newStreamId;
        SoundPool p = soundManager.soundPool;

        if (p != null) {
            float vol = soundManager.getVolume();
            float vol2 = soundManager.getVolume();
            // A loop count of -1 repeats until stopped and 0 plays once; priority 1 and rate 1.0
            // play at normal speed.
            int loop = sound.isReplay ? -1 : 0;
            newStreamId = p.play(sound.soundId, vol, vol2, 1, loop, 1.0f);
        } else {
            newStreamId = 0;
        }

        // A zero stream id from the pool is treated as a failed pool, which is rebuilt and the
        // sound is not recorded as current.
        if (p != null && newStreamId == 0) {
            soundManager.release();
            soundManager.initSoundPool();
            return;
        }
        sound.streamId = newStreamId;
        soundManager.currentSound.set(sound);
        // Only one-shot sounds get a cleanup job; looping ones run until stopSound or another play
        // stops them.
        if (sound.isReplay)
        {
            return;
        }
        else
        {
            try{
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(soundManager.context, sound.uri);
                String durationStr =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration comes back as a string of milliseconds; a missing value becomes 0
                // and is passed on as it is.
                long duration =  (durationStr != null) ?  Long.parseLong(durationStr) : 0L;
                if (soundManager.job != null) {
                    soundManager.job.cancel(null);
                }
                // start a job timed by the sound's duration
                CoroutineScope scope = soundManager.scope;
                soundManager.job = (scope != null) ?
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SoundCleanupTask(duration, soundManager, sound).cleanup(continuation)) : null;
            }
            catch (IllegalArgumentException |SecurityException | NullPointerException e)
            {
                // A URI the retriever cannot read only loses its cleanup job; the sound still
                // plays and stays current.
                Timber.e(e);
            }
        }
    }

}
