package app.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem

/**
 * Semantics blocks of the banners and headline texts, selected by [kind]. Only the two semantics
 * kinds are held here (2: the settings pro banner, ProBannerContent; 3: LandscapeText's headline);
 * kind 9 is the toll history list's item key (ListLambda); kind 8 the parking history list's content
 * type (PagingLazyListContent); the other kinds that callers name (5, 7) are other function types
 * that no caller shows a body for. Kind 5, the first key the
 * dashboard sorts a road's reports by (MappedReportsFlow), so gives Unit for every report: one
 * key for all, and the order falls to the second key, the distance. The merged class serves
 * function types of several shapes, so its argument and result types are those its caller expects.
 */
@Suppress("UNCHECKED_CAST")
class BannerSemanticsLambda<T, R>(private val kind: Int) : (T) -> R {
    override fun invoke(receiver: T): R {
        return when (kind) {
            // A headline text is announced as a heading.
            3 -> (receiver as SemanticsPropertyReceiver).heading()
            // A toll history row is keyed by its session id.
            9 -> (receiver as NorsavexHistoryItem).id
            // A parking history row's content type is its type: the day headings ("separator") and
            // the sessions are laid out differently.
            8 -> (receiver as Parking4411Session).type
            // The pro banner: a node of its own, so that it is read as one element; no caller
            // shows further properties.
            else -> Unit
        } as R
    }
}
