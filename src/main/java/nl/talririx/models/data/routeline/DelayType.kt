/*
 * Grades a delay into three levels; DelayInfo carries one as delayType.
 */
package nl.talririx.models.data.routeline

enum class DelayType {
    NORMAL,
    MEDIUM,
    HIGH
}
