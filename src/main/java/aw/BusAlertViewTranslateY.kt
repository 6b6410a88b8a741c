package aw

import app.eventbus.EventBus

/**
 * The bus of the map alert view's vertical offset in pixels: the alert view posts its own offset,
 * the main screen the app bar's growth over its first laid-out height; the map, the VMS view,
 * the navigation view and the gas-station button follow it.
 */
object BusAlertViewTranslateY {

    /** Sticky, so a view that subscribes later starts at the current offset. */
    @JvmStatic
    val bus: EventBus<Float> by lazy { EventBus("BusAlertViewTranslateY", 1) }

    /** The same bus, in the call forms the map's view model and the alert view use. */
    @JvmStatic
    fun get(): EventBus<Float> = bus

    @JvmStatic
    fun getInstance(): EventBus<Float> = bus

    /** Posts whole-pixel offsets, as the main screen measures them. */
    class Offset {
        fun setOffset(pixels: Int) = bus.post(pixels.toFloat())
    }

    val alertViewTranslateY: Lazy<Offset> = lazy { Offset() }
}
