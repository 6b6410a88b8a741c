/*
 * Three width modes for a custom view, distinguished only by name.
 */
package nl.talririx.fmcore.data.enums

enum class CustomViewWidth {
    MATCH_DIALOG, WRAP_CUSTOM_VIEW, MATCH_BUTTON_WIDTH
}
