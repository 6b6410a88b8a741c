/*
 * Single-method callback receiving an int oldState and a boolean isDuringCall.
 */
package app.callbacks8;

public interface StateChangeListener {
    void onStateChanged(int oldState, boolean isDuringCall);
}
