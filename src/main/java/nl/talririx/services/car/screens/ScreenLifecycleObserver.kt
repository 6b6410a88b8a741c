/*
 * Reloads the search screen's home, work, suggestion and calendar data on each resume and ends its
 * loading state. Three load steps each call finishLoadStep, and a two-second timer forces
 * completion. When the count reaches three, the screen's loading flag is cleared, the timer is
 * cancelled and the screen is redrawn. On destroy, the screen's coroutine scope is cancelled.
 */
package nl.talririx.services.car.screens

import androidx.car.app.CarContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import calendar.CalendarEventFinder

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.databases.DestinationDatabase

import settings.AppSettings

class ScreenLifecycleObserver(
    private val screen: CarSearchScreen,
    private val carContext: CarContext
) : DefaultLifecycleObserver {
    /**
     * Only the first call past the threshold while loading is true cancels the timer and redraws;
     * later calls find loading already false.
     */
    private fun finishLoadStep() {
        loadStepCount += 1;
        // The loading state ends once the three load operations have reported, or after 2s
        // regardless: the delayed step sets the count to 3 directly.
        if(loadStepCount < 3)
            return

        if(screen.loading){
            screen.loading = false
            screen.loadJob?.cancel()
            screen.invalidate()
        }
    }
    private var loadStepCount = 0;


    override fun onResume(owner: LifecycleOwner) {
        screen.mapRenderer.getMapController()?.resume()

        // The counter restarts on every resume, so each return to the screen shows a spinner until
        // its own load completes.
        loadStepCount = 0
        screen.loading = true
        screen.loadJob = screen.scope.launch {
            delay(2000)
            loadStepCount = 3;
            finishLoadStep()
        }

        DestinationDatabase(carContext).getSuggestedDestinations { list ->
            list?.let { screen.suggestedDestinations = it }
            finishLoadStep()
        }

        screen.scope.launch {
            val database = DestinationDatabase(carContext)
            screen.homeDestination = database.getDestinationByGroup(DestinationGroup.HOME.databaseEnum)
            val database2 = DestinationDatabase(carContext)
            screen.workDestination = database2.getDestinationByGroup(DestinationGroup.WORK.databaseEnum)
            finishLoadStep()
        }

        // The calendar lookup runs inline, so it reports before the launched home and work
        // coroutine can run.
        val idsToHide = AppSettings.getHiddenCalendarEventIds(carContext)
        screen.upcomingEvent = CalendarEventFinder.findUpcomingEvent(carContext, idsToHide)
        finishLoadStep()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        screen.scope.cancel()
    }
}
