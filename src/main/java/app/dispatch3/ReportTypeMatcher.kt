/*
 * Predicate that matches a ReportTypeEntries entry whose type equals expectedType exactly.
 */
package app.dispatch3

internal class ReportTypeMatcher(
    private val expectedType: Int
) : (ReportTypeEntries.Entry) -> Boolean {
    override fun invoke(bulletAux: ReportTypeEntries.Entry): Boolean = bulletAux.type == expectedType
}
