/*
 * Predicate that is true for entries whose type equals targetType.
 */
package app.dispatch3

internal class ReportTypeMatcherAlt(private val targetType: Int) : (ReportTypeEntries.Entry) -> Boolean {
    override fun invoke(entry: ReportTypeEntries.Entry): Boolean = entry.type == targetType
}
