/*
 * Returns a value chosen by the index given at construction: a state holder starting at false, a
 * serializer, a subscription group or an event bus, while indices 1, 5 and any unlisted index give
 * Unit. Each invoke runs its branch again, so indices 0 and 3 build a new object every call.
 */
package app.reports.ui

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.eventbuses.createDeviceButtonBus
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import app.eventbus.SubscriptionGroup

class IndexedSupplier(val index: Int): () -> Any? {
  override fun invoke(): Any? {
    return when(index) {
      0 -> mutableStateOf(false)
      1 -> Unit
      2 -> ParkingEntrySource.Default.createDefaultSerializer()
      3 -> {
        NightmodeConstraintLayout.DEFAULT_VALUE
        SubscriptionGroup()
      }
      4 -> AppNotificationBus.createAtReportLocationEventBus()
      5 -> Unit
      6 -> createDeviceButtonBus()

      else -> Unit
    }
  }

}
