package parking.ui

import app.main.bottomsheet.BottomSheetMainState
import app.main.bottomsheet.BottomSheetUiState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import nl.talririx.parking.domain.model.LicensePlate
import java.util.Date

// After five seconds, replaces the main state with a sample plate and flips its selection flag
suspend fun seedLicensePlate(planRef: Ref.ObjectRef<BottomSheetUiState>) {
    
    // The delay comes before the state is read, so the copy starts from whatever the holder
    // contains after five seconds.
    delay(5.seconds)
    val current = planRef.element
    val plate = LicensePlate("NR-951-D", "", 0, Date())
    val isSelected = !planRef.element.mainState.isSelected
    planRef.element = current.copy(
        mainState = BottomSheetMainState.PlateDetected(plate, isSelected)
    )
}
