/*
 * Dispose handle that, when its effect leaves composition, sets the captured activity's navigation
 * bar color to transparent, not back to any earlier color.
 */
package app.ui.windowinsets;

import android.app.Activity;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class NavigationBarRestoreEffect implements DisposableEffectResult {
    public final Activity capturedActivity;

    public NavigationBarRestoreEffect(Activity capturedActivity) {
        this.capturedActivity = capturedActivity;
    }

    @Override
    public final void dispose() {
        // With a null activity, dispose does nothing, so this handle can be built without an
        // activity.
        if (this.capturedActivity != null) {
            Window window = this.capturedActivity.getWindow();
            int transparentArgb = android.graphics.Color.TRANSPARENT;
            window.setNavigationBarColor(transparentArgb);
        }
    }
}
