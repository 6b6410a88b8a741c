package app.gps.warnings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GpsConnectionFactory implements Function0 {
    public final int lambdaId;

    public GpsConnectionFactory(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        // Only id 1 builds a new named value per call. Every other id returns Unit.INSTANCE.
        switch (this.lambdaId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return new app.eventbus.EventBus<>("GPSConnection", 0);
            default:
                return Unit.INSTANCE;
        }
    }
}
