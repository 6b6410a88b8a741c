package app.ble

/**
 * A device sound's completion callback. Kind 7 is the pairing review's test sound (CLUSTER_H),
 * after which nothing follows, as with the other CLUSTER_H button sounds.
 */
class SoundCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
