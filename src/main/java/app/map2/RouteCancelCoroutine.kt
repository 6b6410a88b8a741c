/*
 * When the state is Empty, cancels the fragment's zoom job if one exists; any other state leaves
 * the job running.
 */
package app.map2

import nl.talririx.fmx.activities.main.MainViewModel

class RouteCancelCoroutine(private val fragment: MapFragment, private val event: MainViewModel.State) {

    suspend fun run() {
        if (event == MainViewModel.State.Empty) {
            fragment.zoomJob?.cancel()
        }
    }
}
