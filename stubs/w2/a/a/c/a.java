// Stand-in for the highlight library's light shape (see w2/a/a/a.java) with its paint.
package w2.a.a.c;

import android.graphics.Paint;

public abstract class a {
    public Paint c;
}
