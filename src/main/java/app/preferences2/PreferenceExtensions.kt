package app.preferences2

/**
 * Extension of a preference to add a value to a set.
 */
suspend fun Preference<Set<String>>.addValue(value: String) {
    // Adding a value already present still saves the unchanged set.
    val set = this.read().toMutableSet()
    set.add(value)
    this.save(set)
}

/**
 * Extension of a preference to remove values from a set.
 */
suspend fun Preference<Set<String>>.removeValues(values: Set<String>) {
    // Values not in the set are ignored.
    val set = this.read().toMutableSet()
    set.removeAll(values)
    this.save(set)
}

/**
 * Extension of a preference to toggle a boolean preference.
 */
suspend fun Preference<Boolean>.toggleValue() {
    val value = this.read()
    this.save(!value)
}
