/*
 * Click handler on the stop-session screen that clears the car screen stack back to its root and
 * then finishes the stop-session screen itself.
 */
package app.car.screens;

import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

public final class PopToRootClick implements OnClickListener {
    public final StopSessionScreen screen;

    public PopToRootClick(StopSessionScreen stopSessionScreen) {
        this.screen = stopSessionScreen;
    }

    @Override
    public final void onClick() {
        Screen screen = this.screen;
        // popToRoot runs first, and finish is then called on the same screen object.
        screen.getCarContext().getCarService(ScreenManager.class).popToRoot();
        screen.finish();
    }
}
