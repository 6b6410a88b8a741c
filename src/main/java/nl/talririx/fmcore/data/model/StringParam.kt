package nl.talririx.fmcore.data.model

/** One named string value handed with an analytics event or a formatted text. */
data class StringParam(val key: String, val value: String?)
