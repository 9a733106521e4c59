/*
 * Settings dependency contract that adds settings, preferences and session getters to four
 * inherited roles.
 */
package app.settings;

import app.common.PresenterProvider;
import app.dialog.DialogBuilder;
import app.protocol.ButtonUi;
import app.sound2.ComponentBuilder;
import app.sound3.SessionHolder;
import app.wiring.ConfigHolder2;

public interface SettingsComponent extends PresenterProvider, SessionHolder, DialogBuilder, ButtonUi {
   ConfigHolder2 getSettings();

   /**
    * ComponentBuilder here is the single-type import from app.sound2, which shadows the interface
    * of the same name in this package.
    */
   ComponentBuilder getPreferences();

   ConfigHolder2 getSession();
}
