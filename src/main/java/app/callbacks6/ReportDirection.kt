package app.callbacks6

/**
 * A direction option of a report.
 *
 * @property id Identifier of the option
 * @property text User-facing label displayed in the UI
 */
data class ReportDirection(
    val id: Int,
    val text: String
) {
    // Hash and text also account for a report value, label and default value that are always empty here.
    override fun hashCode(): Int = (id.hashCode() * 31 + text.hashCode()) * 29791 + false.hashCode()

    /**
     * The fixed null and false tail matches the extra fields folded into hashCode. The generated
     * equals still compares only id and text.
     */
    override fun toString(): String =
        "ReportDirection(id=$id, text=$text, reportValue=null, label=null, defaultValue=false)"
}
