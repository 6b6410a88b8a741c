package nl.talririx.views.nightmode

/** The look of a NightmodeFMTextInput, chosen by its styled input type (0 to 4). */
enum class FMTextInputType {
    NORMAL,
    PASSWORD,
    ICON_START,
    COUNTRY_DROP_DOWN,
    NORMAL_WITH_INFO,
}
