/*
 * Mutable pair of an optional activity name and its paused flag.
 */
package nl.talririx.fmcore.data.model

data class ActivityStatus(var activityName: String?, var isPaused: Boolean)
