/*
 * Supplies the content of two navigation destinations, picked by kind. Kind 0 treats state as a
 * Function1 and shows AboutCitsEnvScreen with a remembered back action built on the nav
 * controller. Any other kind treats state as a ProfileViewModel and collects its picture flow. If
 * a bitmap is present it shows CropScreen with a remembered handler; if the picture is null it
 * navigates to the profile route instead. Both branches record trace events only while Compose
 * tracing is active.
 */
package about;

import android.graphics.Bitmap;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.callbacks5.NavBackActionDispatch;


import app.menu.navigation.MenuStabilityHolder;

import app.profile.CropScreenKt;

import app.profile.ProfileViewModel;

import app.lambdas.ScreenLambda2Kt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import settings.advanced.ActionHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class MenuNavGraphContent implements Function4 {
    /**
     * Holds a Function1 for kind 0 and a ProfileViewModel for other kinds. The cast in invoke
     * throws if the held type does not match kind.
     */
    public final Object state;
    public final NavHostController navController;
    public final int kind;

    public MenuNavGraphContent(Object state, NavHostController navController, int kind) {
        this.kind = kind;
        this.state = state;
        this.navController = navController;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {

        Composer composer;
        MenuStabilityHolder stability;
        Unit unit;
        Function1 composable;

        switch(kind){
            case 0:
                AnimatedContentScope $this$composable =(AnimatedContentScope)p1;
                NavBackStackEntry it = (NavBackStackEntry) p2;
                Composer $composer = (Composer) p3;
                int i = ((Number)p4).intValue();
                Function1 function1 = (Function1) state;
                NavHostController navController = this.navController;
                // Dereferences the scope and the entry, so a null for either throws here before
                // any composition work starts.
                $this$composable.getClass();
                it.getClass();
                 composer = $composer;
                if(ComposerKt.isTraceInProgress()){
                ComposerKt.traceEventStart(-415597623, i, -1, "nl.talririx.fmx.activities.menu.about.aboutNavGraph.<anonymous> (AboutNavGraph.kt:23)");
            }

                composer.startReplaceGroup(-308392662);
                // changedInstance compares by identity. A different NavHostController instance
                // therefore rebuilds the back action, while the same instance reuses the stored
                // NavBackActionDispatch.
                boolean changedInstance = composer.changedInstance(navController);
                Object rememberedValue = composer.rememberedValue();

                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new NavBackActionDispatch(navController, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 onBack = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // The screen receives the Function1 held in state and the remembered back action,
                // with a null first argument and changed flags of 0.
                AboutCitsEnvKt.AboutCitsEnvScreen(null, function1, onBack, composer, 0);
                if(ComposerKt.isTraceInProgress()){
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                 $this$composable = (AnimatedContentScope) p1;
                 it = (NavBackStackEntry) p2;
                 $composer = (Composer) p3;
                 i = ((Number)p4).intValue();
                 navController = this.navController;
                 $this$composable.getClass();
                it.getClass();
                 composer = $composer;
                if(ComposerKt.isTraceInProgress()){
                ComposerKt.traceEventStart(-2017274954, i, -1, "nl.talririx.fmx.activities.menu.composables.navigation.menuGraph.<anonymous>.<anonymous>.<anonymous> (MenuNavigation.kt:125)");
            }

                ProfileViewModel profileViewModel = (ProfileViewModel) this.state;
                kotlinx.coroutines.flow.StateFlow picture2 = profileViewModel.picture2;
                // Reading the collected state's value ties this composition to picture2, so a new
                // bitmap in the flow recomposes this branch.
                Bitmap picture = (Bitmap) SnapshotStateKt.collectAsState(picture2, null, composer, 0, 1).getValue();

                // This outer replace group wraps the crop branch, so the slot for the remembered
                // handler exists only while a picture is present.
                composer.startReplaceGroup(336342142);
                if(picture != null){
                    ImageBitmap asImageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(picture);

                    composer.startReplaceGroup(-692936717);

                    // The bitwise OR makes both changedInstance calls run every time. A change in
                    // either the view model or the nav controller rebuilds the ActionHandler.
                    boolean changedInstance2 = composer.changedInstance(profileViewModel)|composer.changedInstance(navController);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()){
                        rememberedValue2 = new ActionHandler(3, profileViewModel, navController);
                        composer.updateRememberedValue(rememberedValue2);
                    }

                    Function1 onCroppedImageSelected = (Function1) rememberedValue2;
                    composer.endReplaceGroup();
                    CropScreenKt.CropScreen(onCroppedImageSelected, asImageBitmap, composer, 0);
                     // unit records whether the crop screen was shown. It stays null only when
                     // picture is null, and that null drives the navigation below.
                     unit = Unit.INSTANCE;
                }else {
                     unit = null;
                }
                Unit shown = unit;
                composer.endReplaceGroup();

                // Without a picture, go to the profile screen instead
                if(shown == null){
                    stability = MenuStabilityHolder.INSTANCE;
                    composer.startReplaceGroup(-692928391);

                    // MenuStabilityHolder.INSTANCE is a single object, so it compares as unchanged
                    // after the first composition and the stored ScreenLambda2 builder is reused.
                    boolean changed = composer.changed(stability);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed || rememberedValue3 == Composer.Companion.getEmpty()){
                         composable = ScreenLambda2Kt.ScreenLambda2(7);
                        composer.updateRememberedValue(composable);
                    }else{
                        composable = (Function1) rememberedValue3;
                    }

                    composer.endReplaceGroup();
                    // This navigate call runs during composition, so it is issued again on each
                    // recomposition that still finds no picture.
                    navController.navigate("profile", composable);
                }

                if(ComposerKt.isTraceInProgress()){
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }

}
