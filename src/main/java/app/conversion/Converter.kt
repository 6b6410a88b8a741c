package app.conversion

/** Converts a held source value (app.dialogs.MapActions kind 2); the value is handed on unchanged. */
object Converter {
    fun convert(source: Any?): Any? = source
}
