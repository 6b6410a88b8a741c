package app.conversion

/** The result of [Converter.convert], as app.dialogs.MapActions kind 2 returns it. */
class Converted(val value: Any?)
