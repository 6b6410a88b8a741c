/*
 * Composes the test panel sheet while its open flag is true. It fetches the Hilt-provided
 * TestMeisterViewModel from the current view-model store owner and reads the model's test cases,
 * region flag and demo route speed. These are passed, with cached setter references and a close
 * callback, to TestMeisterView. TestMeisterSheetHost supplies the shared sheet state, the open
 * flag and the activity.
 */
package app.main.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import java.util.List;

import app.callbacks2.TestMeisterViewKt;
import app.map.incidents.TestMeisterItem;
import app.map.incidents.TestMeisterViewModel;
import alranex.LocationFunctionRef;
import alranex.ReportsFunctionRef;
import app.pro.pricing.ActionRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import nl.talririx.fmx.activities.main.MainActivity;

public final class TestMeisterSheetContent implements Function2<Composer, Integer, Unit> {
    public final SheetState sheetState;
    public final MainActivity activity;
    public final MutableState<Boolean> visibleState;

    public TestMeisterSheetContent(SheetState sheetState, MutableState<Boolean> visibleState, MainActivity activity) {
        this.sheetState = sheetState;
        this.visibleState = visibleState;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Same skip rule as the other sheet lambdas: low bits equal to 2 plus a skipping composer
        // reuse the previous output.
        if ((num.intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 1666203532 is the key that TestMeisterSheetHost gives this lambda.
                ComposerKt.traceEventStart(1666203532, num.intValue(), -1, "nl.talririx.fmx.activities.main.MainActivity.setupTestMeisterView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1676)");
            }
            MutableState<Boolean> mutableState = this.visibleState;
            // With the flag false, no view model is requested and nothing is drawn.
            if (mutableState.getValue().booleanValue()) {
                composer2.startReplaceableGroup(-550968255);
                // The owner comes from the composition local. Without one the lookup throws
                // IllegalStateException instead of building an unscoped model.
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 8);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The Hilt factory is created against the same owner, so the model it builds can
                // receive injected dependencies and is stored in that owner's ViewModelStore.
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, composer2, 8);
                composer2.startReplaceableGroup(564614654);
                // viewModel returns the instance already stored for TestMeisterViewModel in the
                // owner and creates one only the first time, so recompositions share one model.
                // Creation extras come from the owner when it provides defaults and are empty
                // otherwise.
                ViewModel viewModel = ViewModelKt.viewModel(TestMeisterViewModel.class, current, null, createHiltViewModelFactory, current instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE, composer2, 4168, 0);
                // The two groups close in reverse order of opening, inner group first.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                TestMeisterViewModel testMeisterViewModel = (TestMeisterViewModel) viewModel;
                List<TestMeisterItem> list = testMeisterViewModel.testCases;
                boolean isBelgiumRegionEnabled = testMeisterViewModel.isBelgiumRegionEnabled();
                composer2.startReplaceGroup(784867476);
                // The setter references are cached per view-model instance and rebuilt only when a
                // different model is returned.
                boolean changedInstance = composer2.changedInstance(testMeisterViewModel);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = TestMeisterReferences.testLocationIsExternalReference(testMeisterViewModel);
                    composer2.updateRememberedValue(rememberedValue);
                }
                KFunction kFunction = (KFunction) rememberedValue;
                composer.endReplaceGroup();
                // The reference is used as a one-argument boolean callback; the cast succeeds only
                // if the reference object also implements Function1.
                Function1<Boolean, Unit> function1 = (Function1) kFunction;
                // The speed is read as an int, while its setter reference below takes a Float.
                int intValue = testMeisterViewModel.demoRouteSpeed.getIntValue();
                composer2.startReplaceGroup(784873551);
                boolean changedInstance2 = composer2.changedInstance(testMeisterViewModel);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = TestMeisterReferences.demoRouteSpeedReference(testMeisterViewModel);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                KFunction kFunction2 = (KFunction) rememberedValue2;
                composer.endReplaceGroup();
                Function1<Float, Unit> function12 = (Function1) kFunction2;
                composer2.startReplaceGroup(784877887);
                // The close callback captures both the open flag and the activity and is rebuilt
                // if either of them changes.
                boolean changed = composer2.changed(mutableState) | composer2.changedInstance(this.activity);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new ActionRouter(4, this.activity, mutableState);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                Function0 function0 = (Function0) rememberedValue3;
                composer.endReplaceGroup();
                // The host's sheet state is passed through, so this view and the host's toggle
                // effect act on the same sheet.
                TestMeisterViewKt.TestMeisterView(list, isBelgiumRegionEnabled, function1, intValue, function12, this.sheetState, function0, composer2, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
