package defaults;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged default-value supplier of the theme's composition locals, told apart by kind: 1 is the
 * dimensions local's default (app.theme2.DimensLocals.LocalDimens), which has none: reading the
 * local outside a theme that provides the dimensions fails.
 */
public final class DefaultValueFactory implements Function0 {
    public final int kind;

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                throw new IllegalStateException("No dimensions provided");
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
