package nl.talririx.models.data.config

/** Texts the server gives per language (locale as in "nl_BE"). */
data class Translation(
    val locale: String? = null,
    val footerText: String? = null,
    val closeText: String? = null,
    val closeTextBe: String? = null,
    val parkingDisabled: String? = null,
)
