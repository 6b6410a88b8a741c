/*
 * Wraps a target and an integer kind as a no-argument function, so one fixed operation can be
 * stored now and run later. Each call casts the target to the type its branch needs, so a
 * mismatched target fails only when the action is invoked, not when it is built. Side-effect
 * branches return Unit; the rest return what they build or fetch.
 */
package app.actions

import org.maplibre.geojson.FeatureCollection
import androidx.navigation.NavHostController

import app.dispatch2.ReportsListViewModel
import app.ui.ActionDialog

import app.dash.callbacks.OnboardingDataSerializer

import app.db.queries.FavoriteRoadsStore

import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.tol.NorsavexGeoLocation
import nl.talririx.lba.service.LBADataService
import nl.talririx.views.ModularContentView

import app.navigation4.SettingsDestination

import org.maplibre.android.style.sources.GeoJsonSource

import app.map.incidents.TestMeisterViewModel

import app.dialogs5.EditUsernameViewModel

import app.dispatch3.BaseMapController

import app.theme.ColorTheme

/**
 * Deferred action that runs one of several fixed operations on [target], selected by [kind].
 */
class ActionInvoker(private val target: Any?, private val kind: Int) : () -> Any? {
  /**
   * Kinds outside 0 to 10, negatives included, all reach the theme refresh in the else branch.
   */
  override fun invoke(): Any? =
    when (kind) {
      0 -> {
        (target as ActionDialog).dismiss()
        // Unit is returned explicitly so the result does not depend on what the called method
        // returns.
        Unit
      }
      1 -> FavoriteRoadsStore.instanceHolder.getInstance((target as ReportsListViewModel).application)
      2 -> {
        (target as ModularContentView).listener?.onClose()
        Unit
      }
      3 -> {
        (target as NavHostController).navigate(OnboardingDataSerializer)
        Unit
      }
      // The source ID is the controller's layer prefix plus "-symbol-right-source", so prefix
      // "main" yields "main-symbol-right-source", and the source starts with no features.
      4 -> GeoJsonSource(
          (((target as BaseMapController).layerPrefix) + "-symbol-right-source"),
          FeatureCollection.fromFeatures(ArrayList())
      )
      5 -> {
        (target as (Any?) -> Any?).invoke(SettingsDestination.DisplaysDestination.INSTANCE)
        Unit
      }
      6 -> (target as LBADataService).createDataSource()
      7 -> {
        (target as TestMeisterViewModel).sendIncidentTest(type = IncidentType.WRONG_WAY_DRIVER)
        Unit
      }
      8 -> {
        (target as EditUsernameViewModel).submitUsername(false)
        Unit
      }
      9 -> (target as NorsavexGeoLocation).toLocation()
      // The sound-pack alert's back press or outside tap closes it.
      10 -> {
        (target as app.elbenia.ElbeNiaDialogViewModel).dismiss()
        Unit
      }
      else -> {
        (target as ColorTheme).refresh()
        Unit
      }
    }
}
