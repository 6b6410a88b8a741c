/*
 * Fills a LazyListScope with one row per report type, and can be passed wherever a LazyListScope
 * content function is expected. Each invoke builds fresh helpers: one for the per-index key and
 * one for the content type. It also builds a row factory that holds the types, the current
 * selection, the sheet state, the view model and the dismiss callback.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.LazyListScope
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

class DeviceReportTypeListBuilder(
    private val reportTypes: Array<DeviceReportTypes>,
    private val selectedType: DeviceReportTypes,
    private val selectionHandler:
    DeviceSettingsReportViewModel.ReportSheetState,
    private val viewModel: DeviceSettingsReportViewModel,
    private val onDismiss: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val getReportType = ReportTypeNameMapper()

        val itemCount = reportTypes.size

        val itemsProvider = IndexedItemAdapter(getReportType, reportTypes)

        val contentType = NullItemLambda(reportTypes)

        val itemContentFactory =
            DeviceReportTypeItem(
                reportTypes,
                selectedType,
                selectionHandler,
                viewModel,
                onDismiss,
                reportTypes
            )

        // The count comes from reportTypes, so an empty array adds no rows.
        scope.items(itemCount, itemsProvider, contentType) { itemContentFactory(this, it) }
    }
}
