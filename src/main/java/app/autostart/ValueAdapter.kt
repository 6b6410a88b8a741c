package app.autostart

// Index 0 forwards a slider Float as Int; any other index forwards a String code.
class ValueAdapter(
    private val fingerprint: (Nothing) -> Unit,
    private val code: Int,
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        val target = fingerprint as (Any) -> Unit
        when (code) {
            // toInt truncates toward zero, so a slider value of 3.9 forwards 3.
            0 -> target((value as Float).toInt())
            else -> target(value as String)
        }
    }
}
