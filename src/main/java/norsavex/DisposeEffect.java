/*
 * Dispose result that undoes an effect by kind: kind 0 removes a BackPressHandler, and any other
 * kind marks an AccountViewModel's screen as not visible.
 */
package norsavex;

import androidx.compose.runtime.DisposableEffectResult;

import features.onboarding.AccountViewModel;

public final class DisposeEffect implements DisposableEffectResult  {

    public final int kind;

    /**
     * Its type must match the kind, or dispose throws ClassCastException.
     */
    public final Object target;
    public DisposeEffect(Object p0, int kind) {
        this.kind = kind;
        this.target = p0;
    }

    @Override
    public final void dispose() {

        switch(kind){
            case 0:
                ((BackPressHandler)target).remove();
                return;

                default:
                    ((AccountViewModel)target).setScreenVisible(false);
                    return;
        }
    }
}
