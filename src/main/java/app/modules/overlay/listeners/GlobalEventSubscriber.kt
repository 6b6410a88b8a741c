package app.modules.overlay.listeners

import nl.talririx.fmcore.models.eventbuses.AppEventBus.GlobalAppEvent
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/** The app closing (closed automatically, or its service stopped) closes the overlay's windows. */
class GlobalEventSubscriber(private val window: OverlayStandOutWindow) : (GlobalAppEvent) -> Unit {
    override fun invoke(event: GlobalAppEvent) {
        window.closeAll()
    }
}
