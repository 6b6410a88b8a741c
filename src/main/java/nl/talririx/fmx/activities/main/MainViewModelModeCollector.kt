package nl.talririx.fmx.activities.main

class MainViewModelModeCollector(val me: MainViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // Mode 0 selects the dashboard and 1 the map. Any other value leaves the tab unchanged.
        when (me.settings.mode.read()) {
            0    -> {
                me.selectTab(MainViewModel.TabTarget.DASHBOARD, true)
            }
            1    -> {
                me.selectTab(MainViewModel.TabTarget.MAP, true)
            }
            else -> {

            }
        }
    }

}
