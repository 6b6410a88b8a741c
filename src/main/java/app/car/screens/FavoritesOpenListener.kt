/*
 * Click handler that loads the active destinations from the database, blocking until the query
 * returns, and pushes a favorites list screen built from them.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.models.data.destinations.Destination
import kotlin.coroutines.EmptyCoroutineContext

class FavoritesOpenListener(val screen: CarSearchScreen) : OnClickListener {

    override fun onClick() {

        val manager = screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager

        // FavoritesScreen takes the list as a fixed constructor argument, so it has to be loaded
        // first.
        val favoriteDestinations : List<Destination> = runBlocking(EmptyCoroutineContext) {
            DestinationDatabase.getInstance(screen.carContext).destinationDao().getActiveDestinations()
        }

        manager.push(FavoritesScreen(screen.carContext, screen.mapRenderer, favoriteDestinations))
    }
}
