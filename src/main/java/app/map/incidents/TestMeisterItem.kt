package app.map.incidents

/**
 * Holds a category and name with a callback that takes and returns nothing.
 */
data class TestMeisterItem(
    val category: IncidentCategory,
    val description: String,
    val onTestRequested: () -> Unit
) {
    /** The description, under the name the test list's labels read. */
    val name: String get() = description

    /** The callback, under the name the test list's click reads. */
    val action: () -> Unit get() = onTestRequested
}
