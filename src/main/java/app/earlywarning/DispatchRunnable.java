package app.earlywarning;

import tasks.Task;

/**
 * Runs one of two actions on its target, selected by {@code kind}: 0 clears the early warning
 * notification of an {@link EarlyWarningService}, any other value executes a {@link Task}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind: kind 0 casts it to EarlyWarningService, any other kind
     * casts it to Task. A mismatch throws ClassCastException only when run executes.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EarlyWarningService earlyWarningMessageListener = (EarlyWarningService) this.target;
                earlyWarningMessageListener.notificationListener.onEarlyWarningNotificationUpdate(null, null);
                return;
            default:
                ((Task) this.target).execute();
                return;
        }
    }
}
