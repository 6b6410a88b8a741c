package logging

/** The log files of the app: each category has its own logger (alerts2.LoggerProvider maps them). */
enum class LogCategory {
    DEFAULT,
    NAVIGATION,
    CITS,
    WDW,
    DATA_USAGE,
    NOTIFICATION,
    TALRIRIX_DEVICE,
    LOCATION_UPDATES,
    PARKING,
    WHATS_NEW,
    MEMORY,
    AUTOSTART,
    REPORTS_AHEAD,
    TRUCKMEISTER,
}
