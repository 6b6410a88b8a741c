/*
 * Accessibility command that, when the held SwipeDismissBehavior's e method accepts the view,
 * moves the view a full width sideways, makes it transparent and notifies the behavior's b object;
 * otherwise it leaves the view alone and returns false.
 */
package ui.behavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCommand implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissCommand(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
        if (this.behavior.e(view)) {
            // ViewCompat reports layout direction 1 for right-to-left.
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            int targetTranslation = 1;
            int dir = this.behavior.e;
            // The shift defaults to +1 (rightwards) and flips to -1 when field e is 0 in a
            // right-to-left layout or 1 in a left-to-right one; with e 1, left-to-right and width
            // 300, the view moves by -300 pixels.
            if ((dir == 0 && isRtl) || (dir == 1 && !isRtl)) {
                targetTranslation = -1;
            }
            ViewCompat.offsetLeftAndRight(view, targetTranslation * view.getWidth());
            view.setAlpha(0.0f);
            // b is called with the view only when set; the command returns true either way once
            // the view has been moved.
            if (this.behavior.b != null) {
                this.behavior.b.a(view);
            }
            return true;
        }
        return false;
    }
}
