package norsavex

import logging2.AppLogger

/**
 * The dashboard smiley's animation-done hook ([smiley.SmileyView]'s onAnimationDone, passed as
 * onShowProBanner): logs which animation finished, as the smiley logs its other states.
 */
class ProBannerHandler : (Int) -> Unit {
    override fun invoke(animationId: Int) {
        AppLogger.logStubLabeled("Smiley", "Smiley animation done: $animationId")
    }
}
