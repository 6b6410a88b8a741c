package app.common.ui.alerts.map.progress

/** What runs when the device's answer sound has played on the map alert: nothing further. */
object AlarmSoundDone : () -> Unit {
    override fun invoke() = Unit
}
