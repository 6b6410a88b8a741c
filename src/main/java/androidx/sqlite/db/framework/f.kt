/*
 * Maps an integer kind to one deferred action on a single target object, so one function-typed
 * class can stand in for many different lambdas. Callers construct f with the target and the kind,
 * then call invoke later. The when block casts target to the type that branch needs. It then
 * either returns a newly built value, such as a manager, a map layer or a state holder, or
 * performs a side effect and returns Unit. No state is kept between calls, so each invoke repeats
 * its branch's work.
 */
package androidx.sqlite.db.framework

import alerts2.AlertManagerFM
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.cits4.BaseCitsService
import app.background.CitsEventManager
import java.util.Locale
import app.dispatch3.MapOverlayManager
import app.dispatch3.SpeedCamMapOverlay
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.data.elbenia.ElbeNia
import nl.talririx.models.enums.SoundPacks
import nl.talririx.services.autostart.AutoStartDetectionService
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.PropertyFactory
import mapoverlay.OverlayManager
import app.services.ServiceLocator
import elbenia.ElbeNiaManager
import app.map.incidents.TestMeisterViewModel

/**
 * Runs one of several actions on target, chosen by kind. Each branch casts target to its own type, so a
 * mismatched pair throws ClassCastException.
 */
class f(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    /**
     * Every branch yields a value: branches that only act by side effect end with an explicit
     * Unit.
     */
    override fun invoke(): Any? {
        // Kinds 0 through 9 each have a branch. Any other value, negatives included, falls to
        // else, which invokes target as a () -> Unit.
        return when (kind) {
            // The method is looked up on target's runtime class and made accessible because it is
            // private. It is invoked with a null receiver, which only works for a static method,
            // and target is its single argument. If no such method exists, getDeclaredMethod
            // throws NoSuchMethodException.
            0 -> {
                // The library's own lazy delegate step (private in FrameworkSQLiteOpenHelper, internal to Kotlin)
                target.javaClass.getDeclaredMethod("lazyDelegate\$lambda\$0", target.javaClass).apply { isAccessible = true }.invoke(null, target)
            }
            1 -> {
                // Passes the service itself to getInstance and returns whatever that yields.
                BleDeviceManager.getInstance(target as AutoStartDetectionService)
            }
            2 -> {
                // Always uses the same SoundPacks constant, whatever the manager's own settings
                // are.
                ElbeNia((target as ElbeNiaManager).context, SoundPacks.ENZO_KNOL)
            }
            3 -> {
                val overlay = target as MapOverlayManager
                // Builds a fill layer from the overlay's layer and source ids, with fill and
                // outline colours from the overlay. Opacity is 1.0, so the fill is fully opaque.
                // The layer is only returned, not added to any style here.
                FillLayer(overlay.layerId, overlay.sourceId).withProperties(PropertyFactory.fillColor(overlay.fillColor), PropertyFactory.fillOutlineColor(overlay.outlineColor), PropertyFactory.fillOpacity(1.0f))
            }
            // Drops the function's result and returns Unit instead.
            4 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            5 -> {
                // Creates a new overlay from the manager's application context on every call.
                SpeedCamMapOverlay((target as OverlayManager).appContext)
            }
            6 -> {
                val viewModel = target as TestMeisterViewModel
                ServiceLocator.getAppSettings()
                // Builds a fixed test notification with hard-coded coordinates, the ACTION_CAR
                // type and a test title. It is then shown through AlertManagerFM using the view
                // model's application context.
                val earlyWarningNotification = EarlyWarningNotification()
                earlyWarningNotification.latitude = 51.84733
                earlyWarningNotification.longitude = 5.11475
                earlyWarningNotification.type = EarlyWarningTypeEnum.ACTION_CAR
                earlyWarningNotification.title = "TEST Action car"
                val applicationContext: Context = viewModel.application.applicationContext
                AlertManagerFM.showEarlyWarningNotification(applicationContext, earlyWarningNotification, true)
                Unit
            }
            7 -> {
                val service = target as BaseCitsService
                // Passes the service's context and extraLocation into a new event manager.
                CitsEventManager(service.context, service.extraLocation)
            }
            // The Boolean that popBackStack returns is discarded.
            8 -> {
                (target as NavHostController).popBackStack()
                Unit
            }
            9 -> {
                // Locale.ROOT keeps the uppercasing independent of the device language; for
                // example, a Turkish locale would map i to a dotted capital I. The result seeds a
                // new Compose mutable state.
                val locale = Locale.ROOT
                val s1 = (target as String).uppercase(locale)
                mutableStateOf(s1)
            }
            else -> {
                (target as () -> Unit).invoke()
                Unit
            }
        }
    }
}
