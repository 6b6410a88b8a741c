/*
 * Result codes for ServiceResult; OK is 1 and FAIL is 0, so success is not zero.
 */
package nl.talririx.fmcore.models.enums

object ServiceResults {
    const val OK = 1
    const val FAIL = 0
    const val NO_CONNECTION = 2
    const val INVALID = 3
}
