/*
 * Saves the progress of the suspending x1_2.c call. invokeSuspend keeps the resumed result in c,
 * sets the top bit of e and calls d.c again with itself.
 */
package wd;

@ra.e(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = {419, 423}, m = "onSubscription")
public final class w1_2 extends ra.c {
    public x1_2 a;
    public xd.v_2 b;
    public Object c;
    public int e;
    public final x1_2<Object> d;

    public w1_2(x1_2 collector, ra.c completion) {
        super(completion);
        d = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c = result;
        e |= 0x80000000;
        return d.c(this);
    }
}
