package iq

/** Whether the device can reach the internet, as the internet connection bus carries it. */
enum class InternetConnectionState {
    INTERNET,
    NO_INTERNET,
}
