package app.shared.main

import android.content.Context

import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import settings.AppSettings

import nl.talririx.models.enums.SoundPacks

/**
 * The sound-pack settings the what's-new download dialog writes as JSON: the chosen pack (the
 * navigation instructions' and spoken warnings' packs), the time of each pack's last download and
 * the packs downloaded.
 */
object AppConfig {

    /** A setting stored as JSON text: [key] and [defaultValue] of [preference], [save] writes the JSON. */
    class JsonValue<T>(private val preference: PreferenceValue<T>) {
        val key: String get() = preference.key
        val defaultValue: T get() = preference.defaultValue

        fun save(context: Context, json: String) {
            preference.putString(context, json)
        }
    }

    val selectedElbeNia = JsonValue(PreferenceKeys.navigationInstructionElbeNia)
    val activeElbeNia = JsonValue(PreferenceKeys.spokenWarningsElbeNia)
    val elbeNiaModifiedSince = JsonValue(PreferenceKeys.elbeNiaModifiedSince)
    val downloadedSoundPacks = JsonValue(AppSettings.downloadedKey)
}
