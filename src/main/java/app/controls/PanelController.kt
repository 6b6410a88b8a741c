package app.controls

/** A screen part that can be told its panel (a dialog or sheet it opened) has closed. */
fun interface PanelController {
    fun close()
}
