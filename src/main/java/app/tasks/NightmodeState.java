package app.tasks;

import flow.internal.t1_2;
import flow.internal.u1_2;

public final class NightmodeState {

    /**
     * Starts from the float 0.0f.
     */
    public static final t1_2 _nightModeFlow = u1_2.a(0.0f);
}
