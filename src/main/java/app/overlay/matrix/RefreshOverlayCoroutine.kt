package app.overlay.matrix

import app.overlay.matrix.MatrixSourceUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main thread for chain and passes this overlay as the updater's lifecycle.
 */
suspend fun MatrixSignsOverlay.refreshOverlay() {
	withContext(Dispatchers.Main) {
		chain(MatrixSourceUpdater(lifecycle = this@refreshOverlay))
	}
}
