package app.flow.combine

/** Keys of the pieces the navigation instruction shares between its small and large forms. */
enum class SharedElementKey {
    LeadingIcon,
    TextContainer,
}
