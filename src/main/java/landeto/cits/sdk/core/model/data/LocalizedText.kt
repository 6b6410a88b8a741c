/*
 * Pairs a text string with the language it is written in.
 */
package landeto.cits.sdk.core.model.data

data class LocalizedText(
    val language: String,
    val text: String
)
