package nl.talririx.fmx.activities.main

/**
 * Puts the map state back to idle.
 */
internal suspend fun resetMapState() {
    // Replaces whatever screen state was active.
    MainStateStore.instance.send(MainViewModel.ScreenSize.Idle)
}
