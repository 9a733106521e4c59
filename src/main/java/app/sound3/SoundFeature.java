package app.sound3;

import app.common.PresenterProvider;

/**
 * A PresenterProvider that declares no members of its own.
 */
public interface SoundFeature
    extends PresenterProvider {

}
