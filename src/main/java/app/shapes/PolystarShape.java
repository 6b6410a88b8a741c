package app.shapes;

import android.graphics.PointF;

/**
 * Model class for a star or polygon path.
 */
public final class PolystarShape implements ContentModel {
    public final String name;
    public final PolystarType type;
    public final a0.b points;
    public final a0.m_2<PointF, PointF> position;
    public final a0.b rotation;
    public final a0.b innerRadius;
    public final a0.b outerRadius;
    public final a0.b innerRoundedness;
    public final a0.b outerRoundedness;
    
    public final boolean hidden;
    
    public PolystarShape(String name, PolystarType type,
                         a0.b points,
                         a0.m_2<PointF, PointF> position, a0.b rotation,
                         a0.b innerRadius, a0.b outerRadius,
                         a0.b innerRoundedness, a0.b outerRoundedness,
                         boolean hidden) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        
        this.hidden = hidden;
    }

    @Override
    public w.b toContent(com.airbnb.lottie.i drawable, c0.b layer) {
        // Builds new content on every call, bound to this model, the drawable and the layer.
        return new w.m_2(drawable, layer, this);
    }
    
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        private final int value;

        /**
         * STAR maps to 1 and POLYGON to 2; fromValue maps these numbers back to the constants.
         */
        PolystarType(int value) {
            this.value = value;
        }

        /** Returns the type with the given value, or null if there is none. */
        public static PolystarShape.PolystarType fromValue(int value) {
            // Scans both constants; any other value, such as 0 or 3, yields null, so callers must
            // check for null.
            for (PolystarType type : PolystarType.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return null;
        }
    }
}
