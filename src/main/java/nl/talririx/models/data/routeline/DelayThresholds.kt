package nl.talririx.models.data.routeline

/**
 * Data class
 */
data class DelayThresholds(val mediumThreshold: Int, val highThreshold: Int)
