/*
 * Base for objects that map one value to another. toString prints the simple class name, an @ and
 * the instance's hex address, for example MyTransformer@1a2b3c.
 */
package coroutines;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Transformer {
    public abstract Object transform(Object obj);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('@');
        sb.append(DebugStringsKt.getHexAddress(this));
        return sb.toString();
    }
}
