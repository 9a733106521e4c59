package app.sound;

import android.media.SoundPool;
import android.net.Uri;

public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
  public LoadCompleteListener(String str, Uri uri, boolean z, SoundManager soundManager) {
    this.soundName = str;
      this.uri = uri;
      this.looping = z;
      this.manager = soundManager;
  }

  public final String soundName;
    public final Uri uri;
    public final boolean looping;
    public final SoundManager manager;

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int j)
    {
        // The stream id starts at -1 because the sound is loaded but not yet playing; play assigns
        // the real one.
        // The pool keeps only the last listener set, so the request that loaded this id is looked
        // up; one that completes before its id is noted is this listener's own.
        LoadCompleteListener request = this.manager.loading.remove(i);
        if (request == null) request = this;
        SoundInfo soundInfo = new SoundInfo(request.soundName, request.uri, i, -1, request.looping);
        // Caching under the sound name lets the next request skip loading and replay the pool's
        // sound id.
        this.manager.cache.put(request.soundName, soundInfo);
        SoundManager.play(this.manager, soundInfo);
    }
}
