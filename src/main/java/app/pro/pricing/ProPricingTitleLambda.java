/*
 * Draws the pricing screen's compare-subscriptions heading, centred, from a locale-aware string
 * resource. It uses the theme typography's bold label style and the theme content and text colors.
 * All remaining ScalingText parameters are passed as null or zero placeholders that the trailing
 * default mask resolves to the function's defaults.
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

public final class ProPricingTitleLambda implements Function2 {
   public static final ProPricingTitleLambda INSTANCE = new ProPricingTitleLambda();

   public ProPricingTitleLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // When the low flag bits say nothing changed and the composer is skipping, the body is
      // bypassed with skipToGroupEnd.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1635627158, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProPricingScreenKt.lambda-1.<anonymous> (ProPricingScreen.kt:233)");
         }

         // Uses the app's locale string helper instead of the plain resource lookup, so the title
         // language comes from that helper.
         String title = LocaleStringResources.stringResourceLocale(R.string.compare_subscriptions, $composer, 6);
         FontFamily fontFamily = AppTypography.interFamily;
         // The bold label style is derived from the typography read out of the current theme.
         TextStyle textStyle = AppTypography.labelBold(AppTheme.getTypography($composer, 0));
         // The center alignment comes back as a raw int and is boxed again with box_impl when
         // passed on.
         int textAlign = TextAlign.Companion.getCenter_e0LSkKk();
         // Color values are resolved from the theme during this composition, so a theme change
         // recomposes the title.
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
      // Casts the composer, unboxes the flags and returns Unit after the typed call.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
