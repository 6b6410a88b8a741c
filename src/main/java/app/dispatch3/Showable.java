/*
 * Two-method contract for things that can be shown and hidden.
 */
package app.dispatch3;

public interface Showable {
    void show();

    void hide();
}
