package nl.talririx.controllers.activities.roadassist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged night-mode observer (kind 8, target the AnwbActivity): the status bar gets dark icons
 * in day mode and light ones at night.
 */
public final class NightModeStatusBarAction implements Function1<Boolean, Unit> {
    public final Object target;
    public final int kind;

    public NightModeStatusBarAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean nightMode) {
        ((AnwbActivity) this.target).setLightStatusBar(!nightMode);
        return Unit.INSTANCE;
    }
}
