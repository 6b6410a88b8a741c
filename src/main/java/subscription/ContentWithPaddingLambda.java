/*
 * Captures the arguments of a SubscriptionSelectionRow call so the row can be composed again with
 * the same inputs. invoke passes the stored modifier, back callback, enabled flag, padding and
 * content through unchanged, with the given Composer.
 */
package subscription;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWithPaddingLambda implements Function2 {
	public final Modifier $modifier;
	public final Function0 $onBackClick;
	public final boolean $enabled;
	public final PaddingValues $contentPadding;
	public final ComposableLambda $content;
	public final int $$changed;

	public ContentWithPaddingLambda(Modifier modifier, Function0 onBackClick, boolean enabled, PaddingValues contentPadding, ComposableLambda content, int changed) {
		this.$modifier = modifier;
		this.$onBackClick = onBackClick;
		this.$enabled = enabled;
		this.$contentPadding = contentPadding;
		this.$content = content;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		// The second argument is only checked for null: getClass throws NullPointerException on
		// null, and the value is not used.
		p2.getClass();
		Modifier modifier = this.$modifier;
		Function0 onBackClick = this.$onBackClick;
		boolean enabled = this.$enabled;
		PaddingValues contentPadding = this.$contentPadding;
		ComposableLambda content = this.$content;
		// The stored flags are ORed with 1 before updateChangedFlags, so bit 0 is always set.
		// Example: 6 becomes 7.
		SubscriptionSelectionRowKt.SubscriptionSelectionRow(modifier, onBackClick, enabled, contentPadding, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
		return Unit.INSTANCE;
	}
}
