/*
 * Runs as a coroutine body that stops the sound pool's current sound and then plays the bundled
 * end_ride clip through a new MediaPlayer at the stored volume. It shares the manager's
 * currentSound and mediaPlayer fields: any earlier player is released and replaced, and the new
 * one releases itself when playback finishes. create and invoke follow the suspend-lambda pattern,
 * building a fresh instance for each launch and running invokeSuspend, which never suspends.
 */
package app.sound;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class RideEndPlayer extends SuspendLambda implements Function2<Object, Object, Object> {
  public RideEndPlayer(SoundManager soundManager, Continuation continuation2) {
    super(2, continuation2);
    this.soundManager = soundManager;
  }

  public final SoundManager soundManager;

  @Override
  public Continuation create(Object object, Continuation continuation2) {
    return new RideEndPlayer(this.soundManager, continuation2);
  }

  @Override
  public Object invoke(Object object, Object object2) {
    return ((RideEndPlayer)create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(object);
    SoundInfo soundInfo = (SoundInfo) this.soundManager.currentSound.get();
    if (soundInfo != null)
      this.soundManager.stopSound(soundInfo.soundKey);
    // Releasing the earlier player before creating a new one keeps the manager owning a single
    // player, so a clip started by an earlier call is not left running unreleased.
    MediaPlayer previous = this.soundManager.mediaPlayer;
    if (previous != null) {
      previous.release();
      this.soundManager.mediaPlayer = null;
    }
    MediaPlayer mediaPlayer = MediaPlayer.create(this.soundManager.context, R.raw.end_ride);
    float f = this.soundManager.getVolume();
    mediaPlayer.setVolume(f, f);
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        // The field is cleared only if it still points at this player, so a newer player stored by
        // a later call is not forgotten when an older one finishes.
        if (soundManager.mediaPlayer == mp)
          soundManager.mediaPlayer = null;
        mp.release();
      }
    });
    mediaPlayer.start();
    this.soundManager.mediaPlayer = mediaPlayer;
    return Unit.INSTANCE;
  }
}
