package app.bottomsheet2

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.bottomsheet2.DeviceSettingsReportViewModel.ReportSheetState
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

/**
 * Item used for the lazy list of device report types, with a divider below every item but the last
 */
class DeviceReportTypeItem(
    private val types: Array<DeviceReportTypes>,
    private val selectedType: DeviceReportTypes,
    private val typeState: ReportSheetState,
    private val callbacks: DeviceSettingsReportViewModel,
    private val onTypeSelected: () -> Unit,
    private val allTypes: Array<DeviceReportTypes>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within types.
        val type = types[index]
        // Keying remember on all four inputs keeps the same onToggle instance across
        // recompositions until one of them changes.
        ReportBottomSheetItem(
            modifier = Modifier.background(AppTheme.colors.background.primary),
            deviceReportType = type,
            checked = type == selectedType,
            onCheckChanged = remember(typeState, callbacks, type, onTypeSelected) { DeviceReportSaver(typeState, callbacks, type, onTypeSelected) }
        )
        // The check uses types, the shown list. An item gets a divider whenever its index is below
        // the last index of types.
        if (index < types.lastIndex) {
            Divider(color = AppTheme.colors.background.primary)
        }
    }
}
