/*
 * A presenter that holds the sound arguments and view model and, when destroyed, stops all
 * playback in the shared SoundManager. onDestroy clears the current and pending sounds, cancels
 * the job, stops the pool stream that is playing and releases the media player. Afterwards the job
 * and player fields are left null.
 */
package app.sound3;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.concurrent.atomic.AtomicReference;

import app.common.RibInteractor;
import app.presenter.BasePresenter;
import kotlinx.coroutines.Job;
import app.sound.SoundInfo;
import app.sound.SoundManager;
import app.sound2.SoundSettingsViewModel;
import sound.SoundArgs;

public final class SoundReleaser 
    extends BasePresenter 
    implements RibInteractor {
    public final SoundArgs soundState;

    public final SoundSettingsViewModel soundComponent;

    public SoundReleaser(SoundArgs soundState, SoundSettingsViewModel soundComponent) {
        super();
        this.soundState = soundState;
        this.soundComponent = soundComponent;
    }

    @Override
    public final void onDestroy() {
        // The base class is torn down first, and then the sound state.
        super.onDestroy();
        SoundSettingsViewModel viewModel = soundComponent;
        SoundManager soundManager = viewModel.repository;
        AtomicReference currentSound = soundManager.currentSound;
        // The playing sound is read before the reference is cleared
        SoundInfo playing = (SoundInfo)currentSound.get();
        currentSound.set(null);
        soundManager.pendingSound.set(null);
        Job job = soundManager.job;
        if(job != null) {
            job.cancel(null);
        }
        
        // The job field is cleared whether or not a job existed.
        soundManager.job = null;
        SoundPool soundPool = soundManager.soundPool;
        if(soundPool != null) {
            // The pool is paused and the stream stopped only when a sound was recorded as playing.
            // If the reference was empty, the pool is left as it is.
            if(playing != null) {
                soundPool.autoPause();
                soundPool.stop(playing.soundId);
            }
            
        }
        
        MediaPlayer mediaPlayer = soundManager.mediaPlayer;
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        
        // Clearing the field after release means SoundClickListener will not stop or release this
        // player a second time.
        soundManager.mediaPlayer = null;
    }
}
