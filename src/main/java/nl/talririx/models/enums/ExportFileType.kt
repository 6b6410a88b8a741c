package nl.talririx.models.enums

import android.content.Context

/** The file formats trips are exported to; stored as JSON of the name. */
enum class ExportFileType(val extension: String) {
    EXCEL("xlsx"),
    CSV("csv"),
    PDF("pdf");

    /** The MIME type a downloaded export file of this format is saved and opened as. */
    val mimeType: String
        get() = when (this) {
            EXCEL -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            CSV -> "text/csv"
            PDF -> "application/pdf"
        }
}

/** The label the export screen shows; upper-cased it is the constant's name again. */
fun ExportFileType.getFileTypeText(context: Context): String = when (this) {
    ExportFileType.EXCEL -> "Excel"
    ExportFileType.CSV -> "CSV"
    ExportFileType.PDF -> "PDF"
}
