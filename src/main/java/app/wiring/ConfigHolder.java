/*
 * Plain holder: kind is fixed at construction, while params and interactor are public and stay
 * null until a caller sets them.
 */
package app.wiring;

import app.sound2.SoundSettingsViewModel;
import sound.SoundArgs;

public final class ConfigHolder {
    public final int kind;
    public SoundArgs params;
    public SoundSettingsViewModel interactor;

    public ConfigHolder(int kind) {
        this.kind = kind;
    }
}
