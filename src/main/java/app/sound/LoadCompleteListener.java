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
        SoundInfo soundInfo = new SoundInfo(this.soundName, this.uri, i, -1, this.looping);
        // Caching under the sound name lets the next request skip loading and replay the pool's
        // sound id.
        this.manager.cache.put(this.soundName, soundInfo);
        SoundManager.play(this.manager, soundInfo);
    }
}
