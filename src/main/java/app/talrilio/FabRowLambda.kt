package app.talrilio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import settings.general.MapViewViewModel

import app.core.AppPrefs

import text.Analytics

/**
 * Kind 0 fills a lazy row with the mini fab items; any other kind toggles the
 * automatic zoom setting, or invokes the fallback when [state] is false.
 */
class FabRowLambda(
  private val first: Any?,
  private val second: Any?,
  private val state: State<*>,
  private val kind: Int
) : (Any?) -> Unit {
  override fun invoke(argument: Any?) {
    when (kind) {
      0 -> {
        val scope = argument as LazyListScope
        val items = first as List<*>
        val content = LazyItemContent(items, second, state, 0)
        // Every item gets no key and the same null content type, so rows are told apart only by
        // position.
        scope.items(items.size, null, ListItemLambda(0, items, NullFunction)) { index ->
          content(this, index)
        }
      }
      else -> {
        val enabled = argument as Boolean
        // When the state is false, the setting stays unchanged and only the fallback runs.
        if (!(state.value as Boolean)) {
          (first as () -> Any?).invoke()
        } else {
          val viewModel = second as MapViewViewModel
          val application = viewModel.application
          // The preference is stored and logged before the view model changes, so the shown value
          // matches what was saved.
          AppPrefs.automaticZoomMap.set(application, enabled)
          Analytics.logEvent(application, "settings_mapview_action_toggle_automatic_zoom_enabled",
              "value" to enabled.toString())
          viewModel._isAutomaticZoomEnabledState.value = enabled
        }
      }
    }
  }
}
