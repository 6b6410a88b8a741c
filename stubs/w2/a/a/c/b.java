// Stand-in for the highlight library's rounded-rectangle light (see w2/a/a/a.java): its constructor
// takes the corner radius and the extra width and height around the anchor, which nothing reads.
package w2.a.a.c;

public class b extends a {

    public b(float radius, float extraWidth, float extraHeight) {
    }
}
