package app.events

/**
 * An event a parking or toll screen hands to its event callback (ParkingNavigationLambda and
 * NorsavexNavigationLambda kind 1 take one and only check its type).
 */
interface UiEvent
