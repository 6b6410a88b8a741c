package app.onboarding

/**
 * Adapts a `(key, value)` callback to one that only forwards the boolean result.
 */
class BooleanResultAdapter(
    val onResult: (Boolean) -> Unit
) : (String, Boolean) -> Unit {
    /**
     * The key is dropped; only the boolean reaches onResult.
     */
    override fun invoke(key: String, value: Boolean) {
        onResult(value)
    }
}
