package consent

/** What the user answered on the extra-information step of the "help improve the app" dialog. */
enum class ImproveFmChoice { ACCEPTED, DENIED }
