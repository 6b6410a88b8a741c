/*
 * Shared observable whose initial value is the idle screen size and whose reset launches a
 * MapStateResetCoroutine on the main dispatcher.
 */
package nl.talririx.fmx.activities.main;

import androidx.compose.runtime.internal.StabilityInferred;

import app.map.StateObservable;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@StabilityInferred(parameters = 1)
public final class MainStateStore extends StateObservable {

        /**
         * Single shared instance; the class has no other construction path in this code.
         */
        public static final MainStateStore instance = new MainStateStore();

        @Override
        public final Object getInitialValue() {
            return MainViewModel.ScreenSize.Idle.INSTANCE;
        }

        @Override
        public final Object reset() {
            MapStateResetCoroutine resetCoroutine = new MapStateResetCoroutine(2, null);
            // Unused; the read initializes Dispatchers.
            CoroutineDispatcher defaultContext = Dispatchers.getDefault();
            // Returns whatever CoroutineLauncher.launch returns, so callers get the launch result
            // and not a reset value.
            return CoroutineLauncher.launch(Dispatchers.getMain(), resetCoroutine);
        }
    }
