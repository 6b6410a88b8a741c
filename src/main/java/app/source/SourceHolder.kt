package app.source

/** Something that holds a source value to be converted (app.dialogs.MapActions kind 2). */
interface SourceHolder {
    val source: Any?
}
