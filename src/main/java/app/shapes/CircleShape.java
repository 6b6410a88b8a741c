/*
 * Immutable shape model holding a name, an animatable PointF position, an animatable point size,
 * and reversed and hidden flags. toContent passes the drawable, the layer and this model to a new
 * w.e.
 */
package app.shapes;

import android.graphics.PointF;

public final class CircleShape implements ContentModel {
    public final String name;
    public final com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position;
    public final com.airbnb.lottie.model.animatable.AnimatablePointValue size;
    public final boolean reversed;
    public final boolean hidden;

    public CircleShape(String name, com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position, com.airbnb.lottie.model.animatable.AnimatablePointValue size,
                       boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable,
                         c0.b layer) {
        // A new content object is built on every call; nothing is cached.
        return new w.e(drawable, layer, this);
    }
}
