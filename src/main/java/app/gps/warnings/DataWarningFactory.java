package app.gps.warnings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataWarningFactory implements Function0 {
    public final int lambdaId;

    public DataWarningFactory(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        // Only id 0 returns Unit.INSTANCE; any other id builds a new value.
        switch (this.lambdaId) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new app.eventbus.EventBus<>("DataWarning", 0);
        }
    }
}
