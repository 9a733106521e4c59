/*
 * Click handler for one row of the sound list, where mode picks the action. Mode 0 passes the
 * row's item to the host's applySoundChoice. Any other mode plays a preview through the shared
 * SoundManager, after stopping and releasing any player it already holds. The preview plays the
 * item's own URI when it has one. Otherwise it plays a bundled raw sound chosen by the screen's
 * sound key.
 */
package app.sound3;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import app.media2.MediaItem;
import app.sound.SoundManager;
import app.sound2.SoundSettingsViewModel;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SoundClickListener implements View.OnClickListener {

    /**
     * 0 applies the choice; every other value plays a preview.
     */
    public final int mode;

    public final SoundAdapter owner;

    public final MediaItem item;

    public SoundClickListener(SoundAdapter owner, MediaItem item, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override 
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    SoundAdapter owner = this.owner;
                    MediaItem item = this.item;
                    owner.host.applySoundChoice(item);
                    return;
                }
            default:
                {
                    // Any other mode previews the sound of the item
                    SoundAdapter owner = this.owner;
                    MediaItem item = this.item;
                    // host.presenter must be a SoundReleaser, or this cast throws
                    // ClassCastException.
                    SoundReleaser releaser = (SoundReleaser)owner.host.presenter;
                    releaser.getClass();
                    String soundKey = releaser.soundState.soundKey;
                    SoundSettingsViewModel viewModel = releaser.soundComponent;
                    viewModel.getClass();
                    SoundManager soundManager = viewModel.repository;
                    soundManager.getClass();
                    MediaPlayer previous = soundManager.mediaPlayer;
                    // The manager holds one player at a time. The old player is released before
                    // the new one is created, so tapping again starts the preview over.
                    if(previous != null) {
                        previous.stop();
                        previous.release();
                    }
                    Context context = soundManager.context;
                    Uri uri = item.uri;
                    MediaPlayer player;
                    // An item's own URI takes precedence over the default chosen by the key.
                    if(uri != null) {
                        player = MediaPlayer.create(context, uri);
                    }
                    else {
                        int rawId;
                        // A switch on a null string throws NullPointerException, so soundKey must
                        // be set whenever the item has no URI.
                        switch (soundKey) {
                            case "pre_order":
                                rawId = R.raw.new_pre_order;
                                break;
                            case "order_changed":
                                rawId = R.raw.order_changed;
                                break;
                            case "order_offer1":
                                rawId = R.raw.offer1;
                                break;
                            case "got_new_order":
                                rawId = R.raw.new_order;
                                break;
                            case "close_tariff_sound":
                                rawId = R.raw.driver_plan_closed;
                                break;
                            // Any key not listed above plays R.raw.push.
                            default:
                                rawId = R.raw.push;
                                break;
                        }
                        player = MediaPlayer.create(context, rawId);
                    }
                    // MediaPlayer.create returns null when the sound cannot be prepared, and then
                    // no preview plays.
                    if(player == null) {
                        // The field is cleared because the previous player, if there was one, was
                        // already released above.
                        soundManager.mediaPlayer = null;
                        return;
                    }
                    // Both the left and right channels get the manager's current volume.
                    player.setVolume(soundManager.getVolume(), soundManager.getVolume());
                    player.start();
                    soundManager.mediaPlayer = player;
                    return;
                }
        }
    }
}
