package nl.talririx.controllers.activities.parking.login

import nl.talririx.R

/** The night-mode bus carries the flag itself; ParkingLoginActivity reads it as nightmodeActive. */
val Boolean.nightmodeActive: Boolean get() = this

/** The status bar follows night mode: black at night, white by day. */
fun ParkingLoginActivity.setNightmode(nightmodeActive: Boolean) {
    window.statusBarColor = getColor(if (nightmodeActive) R.color.fm_black else R.color.fm_white)
}
