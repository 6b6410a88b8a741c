package speeding

/**
 * Follows the spells of speeding the HUD sees: each speed update over the limit calls
 * [onSpeeding]; a gap of [SPELL_GAP_MS] without one ends the spell.
 */
object SpeedingMonitor {
    private const val SPELL_GAP_MS = 10_000L

    /** When the last update over the limit came in (0 while none has). */
    var lastSpeedingTime = 0L
        private set

    /** Returns true when this update starts a new spell of speeding. */
    fun onSpeeding(): Boolean {
        val now = System.currentTimeMillis()
        val newSpell = now - lastSpeedingTime > SPELL_GAP_MS
        lastSpeedingTime = now
        return newSpell
    }
}
