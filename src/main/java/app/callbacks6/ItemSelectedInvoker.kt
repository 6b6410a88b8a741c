package app.callbacks6

import app.dallario.TalveRaExportFragment
import nl.talririx.models.enums.ExportFileType
import nl.talririx.models.enums.getFileTypeText

/**
 * An item picked in a selection sheet, given by its label; [kind] selects the sheet. 1: the export
 * screen's file-type sheet, which sets the view model's file type whose label was picked.
 */
class ItemSelectedInvoker(private val target: Any, private val kind: Int) : (String) -> Any? {
    override fun invoke(label: String): Any? {
        when (kind) {
            1 -> {
                val fragment = target as TalveRaExportFragment
                val context = fragment.requireContext()
                ExportFileType.values().firstOrNull { it.getFileTypeText(context) == label }
                    ?.let { fragment.viewModel.fileType.value = it }
            }
        }
        return Unit
    }
}
