/*
 * Callback with a single no-argument method, called to signal a result.
 */
package callback2;

public interface Callback {
    void onResult();
}
