package mt;

import android.content.Context;

import notifications.CommandBroadcaster;

/**
 * R8-merged sender of the social-media blocker's commands; kind 1 switches the blocker on, kind 2
 * off. The commands go out as notifications.CommandBroadcaster sends them for the Compose
 * do-not-disturb toggle (1 on, 0 off).
 */
public final class BlockerServiceController {
    private BlockerServiceController() {
    }

    public static void sendAction(int kind, Context context) {
        if (kind == 1) {
            CommandBroadcaster.sendCommand(1, context);
        } else if (kind == 2) {
            CommandBroadcaster.sendCommand(0, context);
        }
    }
}
