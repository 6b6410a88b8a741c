package app.valsadex;

import la.c0_2;

import za.a_2;

/** Runs the wrapped action; every value of the switch key does the same. */
public final class SwitchableAction implements a_2 {
    public final int $switch_key;
    public final a_2 action;

    public SwitchableAction(a_2 action, int switchKey) {
        this.$switch_key = switchKey;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both branches run the action once and return the same value, so the key never changes
        // behaviour.
        switch (this.$switch_key) {
            case 0:
                this.action.invoke();
                return c0_2.a;
            default:
                this.action.invoke();
                return c0_2.a;
        }
    }
}
