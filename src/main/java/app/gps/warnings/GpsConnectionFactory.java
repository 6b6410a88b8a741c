package app.gps.warnings;

import la.c0_2;

public final class GpsConnectionFactory implements za.a_2 {
    public final int lambdaId;

    public GpsConnectionFactory(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        // Only id 1 builds a new named value per call. Every other id returns c0_2.a.
        switch (this.lambdaId) {
            case 0:
                return c0_2.a;
            case 1:
                return new wq.a_2<>("GPSConnection", 0);
            default:
                return c0_2.a;
        }
    }
}
