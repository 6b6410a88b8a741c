package app.map.incidents

/**
 * Holds a category and name with a callback that takes and returns nothing.
 */
data class TestMeisterItem(
    val category: IncidentCategory,
    val name: String,
    val callBack: () -> Unit
)
