package tripactions

import app.ble.service.UiCallbackBlock
import quaradex.QuaraDexFragment

/**
 * The trip list's bin icon while trips are selected (kind 1, the one the selection callback sets):
 * asks to delete the selected trips (UiCallbackBlock kind 1's dialog).
 */
class BinIconAction(private val fragment: QuaraDexFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        UiCallbackBlock(fragment, 1)()
    }
}
