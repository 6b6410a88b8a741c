package nl.talririx.fmx.activities.main

import kotlinx.coroutines.flow.onEach

class MainViewModelStateCollector(
    private val mainViewModel: MainViewModel
) {
    /**
     * Keeps track of the screen size history: on every emitted screen size the previously
     * stored one is pushed onto [MainViewModel.screenSizeHistory] and
     * [MainViewModel.lastScreenSize] is set to the new value.
     */
    suspend fun run() {
        mainViewModel.mainScreenSizeState
            .onEach {
                // The push happens before the overwrite, so the history receives the previous
                // value; the first emission pushes whatever lastScreenSize held before collection
                // began.
                mainViewModel.screenSizeHistory.push(mainViewModel.lastScreenSize)
                mainViewModel.lastScreenSize = it
            }
            .collect { }
    }
}
