/*
 * Draws the centred compare-subscriptions heading for the pricing screen. It takes a locale-aware
 * string, the bold label style of the app typography, and the theme's content and text colors, and
 * hands them to ScalingText. The many null and zero positions in that call are left for
 * ScalingText's own defaults, as selected by the trailing default mask.
 */
package app.pro.pricing;

import androidx.appcompat.app.ThemeTextColors;
import androidx.compose.foundation.ThemeColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.TextAlign;

import app.compose.wrappers2.AppTheme;
import app.compose.wrappers2.AppTypography;
import app.language.LocaleStringResources;

import composables.texts.TextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

public final class ProPricingTitleAltLambda implements Function2 {
   public static final ProPricingTitleAltLambda INSTANCE = new ProPricingTitleAltLambda();

   public ProPricingTitleAltLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer may skip, in which case it jumps
      // past the group.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2061207251, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProPricingScreenKt.lambda-2.<anonymous> (ProPricingScreen.kt:257)");
         }

         // Looks up the string through the app's locale helper, so the text follows the locale
         // that helper resolves and not necessarily the system resources.
         String title = LocaleStringResources.stringResourceLocale(R.string.compare_subscriptions, $composer, 6);
         FontFamily fontFamily = AppTypography.interFamily;
         // Reads the theme typography from the composition and derives the bold label style from
         // it, so the heading follows the active theme.
         TextStyle textStyle = AppTypography.labelBold(AppTheme.getTypography($composer, 0));
         // getCenter returns the alignment as a raw int. box_impl wraps it back into a TextAlign
         // object because the parameter takes the boxed form.
         int textAlign = TextAlign.Companion.getCenter_e0LSkKk();
         // The two theme colors are read in this composition, so theme changes recompose the
         // heading with new colors.
         TextsKt.ScalingText(null, title, ThemeColors.contentColor($composer, 0), 1, ThemeTextColors.textColor($composer, 0), null, null, 0L, TextAlign.box_impl(textAlign), 0L, false, textStyle, 0L, $composer, 3072, 0, 23521);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the generic composer and flags and delegates to the typed invoke.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
