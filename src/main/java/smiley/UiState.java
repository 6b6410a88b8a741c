/*
 * Two-state UI status with one shared instance each, Idle and Active; neither overrides equals, so
 * states compare by reference.
 */
package smiley;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class UiState {
    @StabilityInferred(parameters = 1)
    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();
    }

    @StabilityInferred(parameters = 1)
    public static final class Active extends UiState {
        public static final Active INSTANCE = new Active();
    }
}
