// Stand-in for the highlight library's margins (see w2/a/a/a.java): left, top, right, bottom.
package w2.a.a.b;

public class b {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public b(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
