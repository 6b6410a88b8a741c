/*
 * Runs one of several small functions, chosen by the index given at construction; invoke first
 * casts its argument to the type that branch expects, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.reports.ui

import androidx.compose.material3.SheetValue
import androidx.navigation.PopUpToBuilder
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.models.enums.SignalScreens
import nl.talririx.parking.domain.model.ParkingException
import permissions.PermissionHost

class IndexedAction(val index: Int): (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    return when(index) {
      0 -> {
        it as SheetValue
        // True for every sheet state except PartiallyExpanded.
        it != SheetValue.PartiallyExpanded
      }
      1 -> {
        it as Int
        -it
      }
      2 -> {
        it as PopUpToBuilder
        it.inclusive = true
        Unit
      }
      3 -> {
        it as PermissionHost
        it
      }
      4 -> {
        it as SignalScreens
        Unit
      }
      else -> {
        // Every index other than 0 to 4 lands here.
        it as ParkingException
        Unit
      }
    }
  }

}
