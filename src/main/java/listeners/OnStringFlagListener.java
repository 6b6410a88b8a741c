/*
 * Callback that receives a string value together with a boolean flag on each change.
 */
package listeners;

public interface OnStringFlagListener {
    void onValueChanged(String value, boolean stringFlag);
}
