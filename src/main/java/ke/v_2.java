/*
 * Holds the local state of w_2's suspending object reader between suspensions, so the read can
 * resume where it left off.
 */
package ke;

import java.util.LinkedHashMap;
import kotlin.DeepRecursiveScope;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "kotlinx.serialization.json.internal.JsonTreeReader", f = "JsonTreeReader.kt", l = 24, m = "readObject")
public final class v_2 extends ContinuationImpl {
    public DeepRecursiveScope a;
    public w_2 b;
    public LinkedHashMap c;
    public String d;
    public Object e;
    public int g;
    public final w_2 f;

    public v_2(w_2 reader, BaseContinuationImpl completion) {
        super(completion);
        this.f = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.e = result;
        // Setting the sign bit of g before re-entering w_2.a marks this object as a resumption,
        // not a fresh call, in line with the usual Kotlin coroutine state-machine protocol.
        this.g |= Integer.MIN_VALUE;
        return w_2.a(this.f, null, this);
    }
}
