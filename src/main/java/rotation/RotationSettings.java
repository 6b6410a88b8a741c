/*
 * Value holder for rotation parameters, with value-based equals, hashCode and toString. Every
 * field is final and set by its initializer, so all instances hold the same values: enabled true,
 * speed 1.0, variance 0.5 and multipliers 8.0 and 3D 1.5.
 */
package rotation;


public final class RotationSettings {
    public final boolean enabled = true;
    public final float speed = 1.0f;
    public final float variance = 0.5f;
    public final float multiplier2D = 8.0f;
    public final float multiplier3D = 1.5f;

    public RotationSettings() {
        this(0);
    }

    /**
     * The int argument is ignored, so both constructors build identical objects.
     */
    public RotationSettings(int i) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotationSettings)) {
            return false;
        }
        RotationSettings rotationSettings = (RotationSettings) obj;
        if (this.enabled != rotationSettings.enabled) {
            return false;
        }
        if (Float.compare(this.speed, rotationSettings.speed) != 0) {
            return false;
        }
        if (Float.compare(this.variance, rotationSettings.variance) != 0) {
            return false;
        }
        if (Float.compare(this.multiplier2D, rotationSettings.multiplier2D) != 0) {
            return false;
        }
        return Float.compare(this.multiplier3D, rotationSettings.multiplier3D) == 0;
    }

    @Override
    public final int hashCode() {
        boolean enabledFlag = this.enabled;
        int i = 1;
        if (!enabledFlag) {
            i = enabledFlag ? 1 : 0;
        }
        return Float.hashCode(this.multiplier3D) + (Float.hashCode(this.multiplier2D) + (Float.hashCode(this.variance) + (Float.hashCode(this.speed) + i * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Rotation(enabled=");
        sb.append(this.enabled);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", variance=");
        sb.append(this.variance);
        sb.append(", multiplier2D=");
        sb.append(this.multiplier2D);
        sb.append(", multiplier3D=");
        return sb.append(this.multiplier3D).append(')').toString();
    }
}
