package app.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Semantics blocks of the banners and headline texts, selected by [kind]. Only the two semantics
 * kinds are held here (2: the settings pro banner, ProBannerContent; 3: LandscapeText's headline);
 * the other kinds that callers name (5, 7, 8, 9) are other function types that no caller shows a
 * body for.
 */
class BannerSemanticsLambda(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            // A headline text is announced as a heading.
            3 -> receiver.heading()
            // The pro banner: a node of its own, so that it is read as one element; no caller
            // shows further properties.
            else -> Unit
        }
    }
}
