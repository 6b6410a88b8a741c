/*
 * Compose content for the menu activity. On each composition it collects the Banner singleton's
 * state flow into a State and overrides LocalDensity so that text ignores the system font scale.
 * Inside that override it hands the nav controller, the activity and the banner State to
 * MenuNavContent. When Compose reports that nothing changed, the body is skipped.
 */
package nl.talririx.fmx.activities.menu;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.navigation.NavHostController;

import app.ui.components.Banner;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.DensityKt;

public final class MenuContent implements Function2 {
    public final MenuActivity activity;
    public final Context context;
    public final NavHostController navController;

    public MenuContent(Context context, NavHostController navHostController, MenuActivity menuActivity) {
        this.context = context;
        this.navController = navHostController;
        this.activity = menuActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2, no input changed; if the composer is
        // also skipping, the whole group is skipped and the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a composition trace is being recorded; the key and label
            // identify this group in that trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1310972964, intValue, -1, "nl.talririx.fmx.activities.menu.MenuActivity.onCreate.<anonymous>.<anonymous> (MenuActivity.kt:99)");
            }
            // The null argument with default mask 1 selects the default coroutine context; each
            // emission of the banner flow updates this State.
            State state = SnapshotStateKt.collectAsState(((Banner) Banner.Companion.getInstance(this.context)).stateFlow, null, composer, 0, 1);
            // Provides the current density with a font scale of 1.
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // The pixel density is copied from the surrounding LocalDensity and only fontScale is
            // pinned, so dp sizes still follow the screen.
            ProvidedValue value = localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0F));
            // rememberComposableLambda keeps one MenuNavContent lambda across recompositions; the
            // banner State is passed unread, so the nested content is what reads it and recomposes
            // when it changes.
            CompositionLocalKt.CompositionLocalProvider(value, (Function2) ComposableLambdaKt.rememberComposableLambda(-212607132, true, new MenuNavContent(this.navController, this.activity, state), composer, 54), composer, ProvidedValue.$stable | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
