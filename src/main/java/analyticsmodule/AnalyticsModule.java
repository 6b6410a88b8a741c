package analyticsmodule;

/**
 * One of the module instances the application component is built with (Hilt_TalririxApplication
 * passes them to AppComponent). AppComponent writes out each of its bindings itself, so this module
 * keeps no state and provides nothing of its own.
 */
public final class AnalyticsModule {
}
