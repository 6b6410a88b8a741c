/*
 * Returns, per integer kind, a false Compose state, a serializer, two event buses or a
 * DOPredicateProvider for kinds 0 to 4; kind 5 and every other kind yield Unit, so unknown kinds
 * never fail.
 */
package app.reports.ui

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.models.eventbuses.createAppLaunchStateBus
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import predicates.DOPredicateProvider

// Supplies one of several initial values, chosen by kind.
public class DefaultValueProviderExtended(
  @JvmField
  public val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> mutableStateOf(false)
    1 -> ParkingEntrySource.serializer()
    2 -> AppNotificationBus.createEarlyWarningNotificationEventAABus()
    3 -> createAppLaunchStateBus()
    4 -> DOPredicateProvider()
    5 -> Unit
    else -> Unit
  }
}
