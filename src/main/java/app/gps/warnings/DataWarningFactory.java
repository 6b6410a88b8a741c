package app.gps.warnings;

import la.c0_2;

public final class DataWarningFactory implements za.a_2 {
    public final int lambdaId;

    public DataWarningFactory(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        // Only id 0 returns c0_2.a; any other id builds a new value.
        switch (this.lambdaId) {
            case 0:
                return c0_2.a;
            default:
                return new wq.a_2<>("DataWarning", 0);
        }
    }
}
