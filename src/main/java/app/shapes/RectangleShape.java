/*
 * Immutable rectangle model with a name, animatable position, size and corner radius, and a hidden
 * flag. toContent passes the drawable, the layer and this model to a new w.n_2.
 */
package app.shapes;

import android.graphics.PointF;

/**
 * Model class for a Rectangle shape.
 */
public final class RectangleShape implements ContentModel {
    public final String name;
    public final com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position;
    public final com.airbnb.lottie.model.animatable.AnimatablePointValue size;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue cornerRadius;
    
    public final boolean hidden;
    
    /**
     * position arrives as a raw AnimatableValue and is stored in the PointF-typed field unchecked.
     * A value of another type would only fail where it is later read.
     */
    public RectangleShape(String name,
                          com.airbnb.lottie.model.animatable.AnimatableValue position,
                          com.airbnb.lottie.model.animatable.AnimatablePointValue size,
                          com.airbnb.lottie.model.animatable.AnimatableFloatValue cornerRadius,
                          boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        
        this.hidden = hidden;
    }

    @Override
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable, c0.b layer) {
        return new w.n_2(drawable, layer, this);
    }

    /**
     * Includes only position and size; name, corner radius and hidden are left out.
     */
    @Override
    public String toString() {
        return "RectangleShape{"
                + "position=" + position
                + ", size=" + size + '}';
    }
}
