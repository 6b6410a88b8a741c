package norsavex

import androidx.compose.ui.text.AnnotatedString

/** The plain text as an AnnotatedString (the form the norsavex screens' Text calls take). */
internal fun buildAnnotatedString(text: String): AnnotatedString = androidx.compose.ui.text.buildAnnotatedString { append(text) }
