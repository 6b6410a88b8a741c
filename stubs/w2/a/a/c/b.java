// Stand-in for the highlight library's rounded-rectangle light (see w2/a/a/a.java): corner radius and
// the extra width and height around the anchor.
package w2.a.a.c;

public class b extends a {
    public final float radius;
    public final float extraWidth;
    public final float extraHeight;

    public b(float radius, float extraWidth, float extraHeight) {
        this.radius = radius;
        this.extraWidth = extraWidth;
        this.extraHeight = extraHeight;
    }
}
