/*
 * Restart body for the settings pro banner. Each recomposition re-invokes SettingsProBanner with
 * the nine values captured at creation, the composer, the updated change flags and the unchanged
 * default flags.
 */
package app.ui.settings;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
   public final Modifier modifier;
   /**
    * An AnimationConfig whose progress flow starts at 1.0. The same instance is passed on each
    * restart, so its progress value carries over between recompositions.
    */
   public final AnimationConfig viewModel;
   public final Function0 navigation;
   public final Function1 onBack;
   public final boolean enabled;
   public final boolean checked;
   /**
    * The same ScrollState instance is reused across restarts, so the scroll position it holds is
    * kept.
    */
   public final ScrollState scrollState;
   public final String title;
   public final ComposableLambda content;
   public final int changedFlags;
   /**
    * Passed through untouched, unlike changedFlags, which gets the forced-recomposition bit on
    * every call.
    */
   public final int defaultFlags;

   public SettingsContentLambda(Modifier modifier, AnimationConfig viewModel, Function0 navigation, Function1 onBack, boolean enabled, boolean checked, ScrollState scrollState, String title, ComposableLambda content, int changedFlags, int defaultFlags) {
      this.modifier = modifier;
      this.viewModel = viewModel;
      this.navigation = navigation;
      this.onBack = onBack;
      this.enabled = enabled;
      this.checked = checked;
      this.scrollState = scrollState;
      this.title = title;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ((Integer) changed).getClass();
      // The changed argument is only null-checked; the low bit marks this restart as forced.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ComposableLambda content = this.content;
      int defaultFlags = this.defaultFlags;
      SettingsProBannerKt.SettingsProBanner(this.modifier, this.viewModel, this.navigation, this.onBack, this.enabled, this.checked, this.scrollState, this.title, content, composer, updatedFlags, defaultFlags);
      return Unit.INSTANCE;
   }
}
