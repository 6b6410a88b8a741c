/*
 * Immutable star or polygon model: a PolystarType, an animatable point count, position, rotation,
 * inner and outer radius and roundedness, plus name and hidden flag. toContent passes the
 * drawable, the layer and this model to a new w.m_2. PolystarType.fromValue maps an integer code
 * back to a type.
 */
package app.shapes;

import android.graphics.PointF;

/**
 * Model class for a star or polygon path.
 */
public final class PolystarShape implements ContentModel {
    public final String name;
    public final PolystarType type;
    /**
     * The point count is held as an animatable float, not an integer.
     */
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue points;
    public final com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue rotation;
    /**
     * Inner radius and roundedness are stored for both types; nothing here clears them for
     * polygons.
     */
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRadius;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRadius;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRoundedness;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRoundedness;
    
    public final boolean hidden;
    
    public PolystarShape(String name, PolystarType type,
                         com.airbnb.lottie.model.animatable.AnimatableFloatValue points,
                         com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position, com.airbnb.lottie.model.animatable.AnimatableFloatValue rotation,
                         com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRadius, com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRadius,
                         com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRoundedness, com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRoundedness,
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
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable, c0.b layer) {
        return new w.m_2(drawable, layer, this);
    }
    
    /**
     * Each constant carries the integer code that fromValue matches: STAR is 1 and POLYGON is 2.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        private final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /** Returns the type with the given value, or null if there is none. */
        public static PolystarShape.PolystarType fromValue(int value) {
            // Linear scan over values(). For example, fromValue(2) returns POLYGON, while
            // fromValue(0) or fromValue(3) finds no match and returns null, which callers must
            // handle.
            for (PolystarType type : PolystarType.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return null;
        }
    }
}
