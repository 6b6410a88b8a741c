/*
 * Holds the current area's reports of one type and reloads them when an update flag turns true or
 * the relevant geohash list emits. Construction launches two collectors bound to the manager's own
 * registry, with ON_START and ON_STOP as their active and dormant events. start and stop only move
 * that registry between STARTED and CREATED. Each reload builds an AreaReportsUpdater, which swaps
 * the results into relevantReports under that list's lock.
 */
package alerts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.geohash2.RelevantGeoHashManager
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import java.util.Collections

/**
 * Reports manager that keeps track of one category of reports and
 * maintains an internal list of reports for the current area.
 */
class AlertReportsManager<T : BaseReport>(
    internal val alertReportsRepository: ReportProcessor<T>,
    updateFlow: Flow<Boolean>
) : ReportLoader<T>, LifecycleOwner {
    /**
     * Own lifecycle, so the flow collectors below only run between [start] and [stop].
     */
    private val ownLifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * See [ownLifecycleRegistry].
     */
    private val lifecycleRegistry: LifecycleRegistry get() = ownLifecycleRegistry

    init {
        // The collectors are set up once here, and start and stop never create new ones.
        CoroutineLauncher.launch (Dispatchers.Main) {
            ObserversSetup(updateFlow).run()
        }

    }

    private inner class ObserversSetup(private val updateFlow: Flow<Boolean>) {
        suspend fun run() {
            LifecycleFlowCollector(lifecycleRegistry, updateFlow,
                minActiveState = Lifecycle.Event.ON_START,
                dormantState = Lifecycle.Event.ON_STOP,
                UpdateFlagObserver())

            LifecycleFlowCollector(lifecycleRegistry, RelevantGeoHashManager.sharedEventFlow,
                minActiveState = Lifecycle.Event.ON_START,
                dormantState = Lifecycle.Event.ON_STOP,
                ReportsListObserver())
        }

        private inner class UpdateFlagObserver : suspend (Boolean) -> Unit {
            override suspend operator fun invoke(needsUpdate: Boolean) {
                // Both observers run the same reload, and the emitted geohash list is ignored
                // because the updater rereads the flow's current value.
                if (!needsUpdate) return

                // Keeps repository loading off the main dispatcher that the collectors were
                // launched on.
                withContext(Dispatchers.Default) {
                    AreaReportsUpdater(this@AlertReportsManager).update()
                }
            }
        }

        private inner class ReportsListObserver : suspend (List<GeoHash>) -> Unit {
            override suspend operator fun invoke(geoHashes: List<GeoHash>) {
                withContext(Dispatchers.Default) {
                    AreaReportsUpdater(this@AlertReportsManager).update()
                }
            }
        }
    }

    internal val relevantReports = Collections.synchronizedList(mutableListOf<T>())

    override fun getReports(): List<T> {
        // The copy is taken under the same lock the updater holds, so callers never see a
        // half-refilled list.
        return synchronized(relevantReports) {
            ArrayList(relevantReports)
        }
    }

    override fun start() {
        // LifecycleRegistry must be changed on the main thread, so the new state lands only after
        // start returns.
        CoroutineLauncher.launch(Dispatchers.Main) {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun stop() {
        CoroutineLauncher.launch(Dispatchers.Main) {
            // Leaving STARTED for CREATED dispatches ON_STOP, which is the dormant event the
            // collectors were given.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }
}
