/*
 * Wraps one of three composable calls as a two-argument function invoked with a Composer and an
 * int. It picks the call by kind and passes it the two captured arguments, plus the captured flags
 * with the lowest bit set and run through updateChangedFlags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.bottomsheet2.GenderPickerBottomSheetKt;
import app.bottomsheet2.GenderPickerViewModel;

import features.bledevices.composables.DeviceSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ComposeLambdaAdapter implements Function2 {
	public final int flags;
	public final int kind;
	public final Object arg1;
	public final Object arg2;

	public ComposeLambdaAdapter(int flags, int kind, Object arg1, Object arg2) {
		this.flags = flags;
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer p1Composer = (Composer) p1;
		((Integer) p2).intValue();
		// kind 0 draws the theme content, 1 the gender picker sheet, and any other value the
		// version number. arg1 and arg2 must match the casts of the chosen branch, or a
		// ClassCastException is thrown.
		switch (kind) {
			case 0:
				int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				AppTheme.ThemeContent((StateFlow) arg1,
						(ComposableLambda) arg2, p1Composer, flags0);
				return Unit.INSTANCE;
			case 1:
				Modifier.Companion p12 = (Modifier.Companion) arg1;
				GenderPickerViewModel p22 = (GenderPickerViewModel) arg2;
				int flags1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
				GenderPickerBottomSheetKt.GenderPickerBottomSheetContent(p12, p22, p1Composer, flags1);
				return Unit.INSTANCE;
			default:
				int flags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
				DeviceSettingsContentKt.VersionNumber(
						(Modifier) arg1, (String) arg2, p1Composer, flags2);
				return Unit.INSTANCE;
		}
	}
}
