package settings

import app.prefs.PreferenceValue

/** The firmware version (the update as JSON) each kind of device was last updated to. */
val PREF_FM_ONE_FIRMWARE_VERSION = PreferenceValue("pref_fm_one_firmware_version", "")
val PREF_FM_TWO_FIRMWARE_VERSION = PreferenceValue("pref_fm_two_firmware_version", "")
