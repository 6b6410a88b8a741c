package parking.ui

/**
 * Keys of the elements that morph between two parking layouts in a shared transition: the search
 * field between the sheet's main and search headers, and the parking icon, duration text and
 * button between the top notification's states; and the leading icon and text block of the
 * navigation instruction between its small and large forms (app/flow/combine/NavigationViewKt.kt).
 */
enum class SharedElementKey {
    SearchTextField,
    DurationText,
    ParkingIcon,
    Button,
    LeadingIcon,
    TextContainer,
}
