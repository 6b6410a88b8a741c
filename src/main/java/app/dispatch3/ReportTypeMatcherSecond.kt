/*
 * Predicate that accepts a ReportTypeEntries entry when its type equals expectedType.
 */
package app.dispatch3

internal class ReportTypeMatcherSecond(
    private val expectedType: Int
) : (ReportTypeEntries.Entry) -> Boolean {
    override fun invoke(entry: ReportTypeEntries.Entry): Boolean {
        return entry.type == expectedType
    }
}
