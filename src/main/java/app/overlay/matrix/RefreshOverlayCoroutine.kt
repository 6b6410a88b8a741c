package app.overlay.matrix

import app.overlay.matrix.MatrixSourceUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs this overlay's source updater (MatrixSourceUpdater) on the main thread.
 */
suspend fun MatrixSignsOverlay.refreshOverlay() {
	withContext(Dispatchers.Main) {
		(MatrixSourceUpdater(this@refreshOverlay, null) as suspend CoroutineScope.() -> Any?)(this)
	}
}
