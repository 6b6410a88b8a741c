/*
 * A launch manager reached through one shared factory, a SingletonHolder whose creator function is
 * LaunchTaskListFactory.INSTANCE.
 */
package app.parking4;

import androidx.compose.runtime.internal.StabilityInferred;

import app.launch.AbstractLaunchManager;
import app.singleton.SingletonHolder;

import kotlin.jvm.functions.Function1;

@StabilityInferred(parameters = 0)
public final class StateHolder extends AbstractLaunchManager {
    public static final StateHolderFactory factory;

    public static final class StateHolderFactory extends SingletonHolder<StateHolder> {
        public StateHolderFactory(Function1 function1) {
            super(function1);
        }
    }

    static {
        // The factory is built in the static initializer, so it exists as soon as the class is
        // loaded.
        factory = new StateHolderFactory(LaunchTaskListFactory.INSTANCE);
    }
}
