/*
 * Maps a stored target and kind to one of thirteen actions as a zero-argument function. The
 * branches either return a built or looked-up object (a config, repository, DAO, map layer,
 * bitmap, API service) or run a side effect and return Unit. Kinds from 12 up treat the target as
 * a plain function and call it. The result type therefore depends on kind, and callers must cast
 * it accordingly.
 */
package norsavex

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import nl.talririx.R
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.lba.repository.LBAImageRepository
import app.config.Config
import app.coroutines.CoroutineLauncher
import app.data.reportversion.ReportVersionDaoImpl
import app.dialogs5.EditUsernameViewModel
import app.dispatch3.BaseMapController
import app.dispatch2.ReportsListViewModel
import app.callbacks5.NorsavexDestination
import syvanor.MelsaVikManager
import app.main.ui.AlternativeRouteDestinationCoroutine
import app.onboarding.ui.GoogleLoginCallback
import app.hotspot.IncidentTestViewModel
import app.util.navigateToRoute

class AppIconBottomSheet(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val navController = target as NavHostController
            navController.navigateToRoute(NorsavexDestination.ErrorDestination)
            Unit
        }
        1 -> {
            val viewModel = target as ReportsListViewModel
            // Looks up the config through the view model's application.
            Config.getInstance(viewModel.application)
        }
        2 -> {
            val manager = target as MelsaVikManager
            DefaultDestinationRepository(manager.context)
        }
        3 -> {
            DbReportsDatabase_Impl.initialValue
            // The companion value read on the line above is discarded, and the DAO is built over
            // the given database.
            ReportVersionDaoImpl(target as DbReportsDatabase_Impl)
        }
        4 -> {
            val controller = target as BaseMapController
            // Layer and source ids share the controller's prefix. Prefix "p" gives layer
            // "p-symbol-left-layer" reading source "p-symbol-left-source".
            SymbolLayer(
                (controller.getLayerPrefix() + "-symbol-left-layer"),
                (controller.getLayerPrefix() + "-symbol-left-source"),
            ).withProperties(
                PropertyFactory.iconImage("{image}"),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconAnchor("left"),
                PropertyFactory.iconSize(controller.getIconSize()),
            )
        }
        5 -> {
            val context = target as Context
            // Returns null when the drawable cannot be resolved; otherwise the vector is
            // rasterised to a bitmap.
            ContextCompat.getDrawable(context, R.drawable.ic_finish_flag)?.toBitmap()
        }
        6 -> {
            LBAImageRepository.lbaImageApiService(target as LBAImageRepository)
        }
        7 -> {
            val callback = target as GoogleLoginCallback
            callback.handleResult(0, true)
            Unit
        }
        8 -> {
            // The route coroutine is started on the main dispatcher, and this call returns without
            // waiting for it.
            CoroutineLauncher.launch(
                Dispatchers.Main,
                AlternativeRouteDestinationCoroutine(target as MainViewModel, null),
            )
            Unit
        }
        9 -> {
            val viewModel = target as IncidentTestViewModel
            viewModel.sendIncidentTest(incidentTypeId = IncidentType.ICE_ON_THE_ROAD)
            Unit
        }
        10 -> {
            val viewModel = target as EditUsernameViewModel
            viewModel.submitUsername(backNavigation = true)
            Unit
        }
        11 -> {
            val state = target as MutableState<Any?>
            // Clears the held state, which recomposes readers of that state with null.
            state.value = null
            Unit
        }
        else -> {
            (target as Function0<*>).invoke()
            Unit
        }
    }
}
