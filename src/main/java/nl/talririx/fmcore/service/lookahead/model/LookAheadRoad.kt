/*
 * Wraps a look-ahead road as a single path string.
 */
package nl.talririx.fmcore.service.lookahead.model

data class LookAheadRoad(
    val path: String
)
