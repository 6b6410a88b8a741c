/*
 * Function object given to a LocationState that marks its AndroidLocationProvider disabled when
 * invoked.
 */
package app.location

class LocationsTimedOutCallback(private val receiver: AndroidLocationProvider) : () -> Unit {
    override fun invoke() {
        receiver.setEnabled(false)
    }
}
