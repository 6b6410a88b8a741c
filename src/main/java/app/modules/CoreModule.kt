package app.modules

/**
 * The module the view-model component names where it hands a view model the Application (which it
 * takes from the component's context); it keeps no state and provides nothing of its own.
 */
object CoreModule
