/*
 * Declares two long preference entries for LBA state, both with -1 as default.
 */
package nl.talririx.lba.preference

import app.prefs.PreferenceValue

val LBA_ON_EXIT_LAST_SHOWN = PreferenceValue(
    "pref_last_lba_notification_shown", -1L
)

val LBA_LAST_DOWNLOAD_DATE = PreferenceValue(
    "pref_lba_last_download", -1L
)
