// Stand-in for the highlight library's target (see w2/a/a/a.java): the anchor view's id, the tip
// view shown below it, the light shape, its margins and its place.
package w2.a.a.b;

import android.view.View;

public class a {
    /** The id of the anchor view. */
    public int a;
    /** The tip view. */
    public View d;
    /** The shape of the light on the anchor. */
    public w2.a.a.c.a e;
    /** Where the tip goes (below the anchor in this stand-in). */
    public int f;
    /** The tip's margins. */
    public b g;

    public a(Object tag) {
    }
}
