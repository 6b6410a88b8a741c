package common.app.ui.fragments.favorites

import nl.talririx.controllers.fragments.favorites.FavoriteRoadsFragment

/** The favourite-road list's delayed refresh: posted once after a burst of report updates. */
class RefreshRunnable(private val fragment: FavoriteRoadsFragment) : Runnable {
    override fun run() {
        fragment.refreshList()
    }
}
