/*
 * Forwards a zoom value to every active overlay while holding the manager's lock.
 */
package mapoverlay

class ZoomChangedOverlayUpdate(private val owner: OverlayManager, private val zoom: Double) {
    suspend operator fun invoke() {
        synchronized(owner) {
            owner.activeOverlays.forEach {
                it.onZoomChanged(zoom)
            }
        }
    }
}
