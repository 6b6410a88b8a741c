package app.ui.reports;

import app.compose.bridge.SizeKt;
import app.compose.bridge.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

/**
 * Composable body that draws the close icon of the filter sheet header: a 17.5 dp icon tinted with
 * the icon colour of the current ColorTheme, read from the LocalColors composition local. The body
 * is skipped when Compose reports no changes and the composer allows skipping; trace calls run
 * only while a trace is being recorded.
 */
public final class FilterBottomSheetHeaderIconLambda implements Function2 {

  /**
   * Shared instance wrapped by FilterBottomSheetHeaderSingletons.
   */
  public static final FilterBottomSheetHeaderIconLambda INSTANCE = new FilterBottomSheetHeaderIconLambda();

  @Override
  public final Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer, int changed) {
    // When the low two bits equal 2 and the composer is skipping, the else branch reuses the
    // previous output; other values such as 0, 1 or 3, or a non-skipping composer, run the body.
    if ((changed & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        // The trace key matches the key FilterBottomSheetHeaderSingletons uses for this lambda.
        ComposerKt.traceEventStart(-1965203469, changed, -1, "nl.talririx.fmx.activities.reportslist.composables.filter.ComposableSingletons$FilterBottomSheetHeaderKt.lambda-1.<anonymous> (FilterBottomSheetHeader.kt:48)");
      }

      Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion,
          (float) 17.5);
      Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_without_padding, composer, 6);
      // The replace group around the theme read must be closed by endReplaceGroup below, or the
      // composer's group structure goes out of balance.
      composer.startReplaceGroup(-1728809788);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
      }
      // The cast assumes the LocalColors provider supplies a ColorTheme.
      ColorTheme colors = (ColorTheme) composer.consume(ColorResources.LocalColors);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      composer.endReplaceGroup();
      // The content description is "close"; 432 are the changed flags and 0 the defaults mask, so
      // every argument given here is used.
      IconKt.Icon_ww6aTOc_3(painter, "close", modifier, colors.getLightDarkColors().getIconTint(), composer, 432, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
  }
}
