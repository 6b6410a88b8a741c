/*
 * Kind of search target: home, work, destination or any other.
 */
package nl.talririx.models.enums

/**
 * Search types
 */
enum class SearchType {
    HOME,
    WORK,
    DESTINATION,
    OTHER
}
