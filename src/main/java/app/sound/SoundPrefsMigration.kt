/*
 * Copies sound settings from the old preferences_drivers store into the manager's preferences:
 * stored ringtone positions become URI strings, volume and the pre-order flag carry over, and
 * full_migrated is set.
 */
package app.sound

import android.content.Context
import android.database.Cursor
import android.media.RingtoneManager

internal class SoundPrefsMigration(
    private val manager: SoundManager,
    private val soundKeys: List<String>,
) {
    // Legacy preferences stored ringtone positions; they are converted to ringtone URIs here.
    fun migrate() {
        val ringtoneManager = RingtoneManager(manager.context)
        val cursor: Cursor = ringtoneManager.cursor
        val oldPrefs = manager.context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE)
        val newPrefs = manager.preferences

        for (key in soundKeys) {
            val position = oldPrefs.getInt(key, -1)
            // Keys missing from the old store read as -1 and are skipped, as are positions the
            // cursor cannot reach, so those keys stay unset.
            if (position != -1 && cursor.moveToPosition(position)) {
                val uri = ringtoneManager.getRingtoneUri(position)
                newPrefs.edit().putString(key, uri.toString()).apply()
            }
        }

        // The defaults 1f and true apply when the old store never held these values.
        val volume = oldPrefs.getFloat("getDefSoundValue", 1f)
        val enablePreOrder = oldPrefs.getBoolean("enabled_pre_order", true)

        newPrefs.edit()
            .putFloat("volume", volume)
            .putBoolean("is_preorder_sound_enable", enablePreOrder)
            .putBoolean("full_migrated", true)
            .apply()

        if (newPrefs.contains("migrated")) {
            newPrefs.edit().remove("migrated").apply()
        }
    }
}
