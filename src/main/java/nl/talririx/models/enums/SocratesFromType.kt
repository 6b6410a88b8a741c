/*
 * Two source kinds: a notification or the menu.
 */
package nl.talririx.models.enums

enum class SocratesFromType {
    NOTIFICATION,
    MENU
}
