/*
 * Each invoke replays the stored banner call with the composer passed in and returns Unit.
 */
package app.ui.wrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ElbeNiaBanner. It holds the banner's arguments so the banner can be
 * recomposed with the same values.
 */
public final class ComposeContentWrapper implements Function2 {
	/**
	 * Change mask from the original call; it is reused on every replay instead of the one invoke
	 * receives.
	 */
	public final int $$changed;
	public final String $contentDescription;
	public final Function0<Unit> $onClick;
	public final Painter $painter;
	public final Pair $labelPair;
	public final Modifier $modifier;
	public final String $subtitle;
	public final String $title;
	public final Painter $trailingPainter;
	public final int $variant;

	/**
	 * The argument order here matches the order in which invoke forwards the values to the banner.
	 */
	public ComposeContentWrapper(Modifier modifier, Painter painter, Pair pair, Painter trailingPainter, String title, String subtitle, String contentDescription, int variant, Function0<Unit> onClick, int changed) {
		this.$modifier = modifier;
		this.$painter = painter;
		this.$labelPair = pair;
		this.$trailingPainter = trailingPainter;
		this.$title = title;
		this.$subtitle = subtitle;
		this.$contentDescription = contentDescription;
		this.$variant = variant;
		this.$onClick = onClick;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		Composer composer = (Composer) $composer;
		((Integer) $changed).intValue();
		// Bit 0 is ORed into the stored mask before updateChangedFlags processes it; for example,
		// a stored mask of 6 becomes 7.
		ElbeNiaBannerKt.ElbeNiaBanner(this.$modifier, this.$painter, this.$labelPair, this.$trailingPainter, this.$title, this.$subtitle, this.$contentDescription, this.$variant, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
		return Unit.INSTANCE;
	}
}
