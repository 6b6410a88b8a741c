// Stand-in for StandOut's window flags (wei.mark.standout, not served): what a window allows, as
// returned by StandOutWindow.getFlags.
package wei.mark.standout.constants;

public final class StandOutFlags {
    /** The window can be dragged by its body. */
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    /** The window is kept inside the screen. */
    public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 1;

    private StandOutFlags() {
    }
}
