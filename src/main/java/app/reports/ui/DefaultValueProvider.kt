/*
 * Returns, per integer kind, a false Compose state, a serializer, a notification event bus or Unit
 * for kinds 0 to 3; any other kind yields an achievement bus.
 */
package app.reports.ui

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.models.eventbuses.createAchievementBus
import nl.talririx.parking.domain.navigation.ParkingDestinations

// Supplies one of several initial values, chosen by kind.
public class DefaultValueProvider(
  @JvmField
  public val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> mutableStateOf(false)
    1 -> ParkingDestinations.PaymentMethodManagement.serializer()
    2 -> AppNotificationBus.createNotificationEventBus()
    3 -> Unit
    else -> createAchievementBus()
  }
}
