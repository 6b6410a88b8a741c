/*
 * Draws the thank-you title from a plain Compose string resource, in the bold label style of the
 * app theme, with theme content and text colors. It also passes that style's font size explicitly.
 * Unlike the pricing headings, it passes no text alignment and uses a different default mask.
 */
package app.pro.pricing;

import androidx.appcompat.app.ThemeTextColors;
import androidx.compose.foundation.ThemeColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import app.compose.wrappers2.AppTheme;
import app.compose.wrappers2.AppTypography;

import composables.texts.TextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

public final class ProThankYouTitleLambda implements Function2 {
   public static final ProThankYouTitleLambda INSTANCE = new ProThankYouTitleLambda();

   public ProThankYouTitleLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // Bypasses the body via skipToGroupEnd when the flags show no change and skipping is
      // allowed.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1839693743, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProThankYouScreenKt.lambda-1.<anonymous> (ProThankYouScreen.kt:128)");
         }

         // Uses the standard Compose string lookup rather than the app's locale helper used by the
         // pricing headings.
         String title = StringResources_androidKt.stringResource(R.string.woohoo, $composer, 6);
         FontFamily fontFamily = AppTypography.interFamily;
         TextStyle textStyle = AppTypography.labelBold(AppTheme.getTypography($composer, 0));
         long textColor = ThemeTextColors.textColor($composer, 0);
         // Reads the typography a second time to take the font size from the same bold label
         // style, so the explicit size matches the style.
         long fontSize = AppTypography.labelBold(AppTheme.getTypography($composer, 0)).getFontSize_XSAIIZE();
         // Both the style and the font size are passed. The null and zero slots fall back to
         // ScalingText's defaults according to the trailing mask.
         TextsKt.ScalingText(null, title, ThemeColors.contentColor($composer, 0), 1, textColor, null, null, 0L, null, 0L, false, textStyle, fontSize, $composer, 3072, 0, 8161);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the generic arguments and forwards them to the typed invoke.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
