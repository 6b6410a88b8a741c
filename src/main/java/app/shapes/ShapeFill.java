/*
 * Immutable fill model with a name, an enabled flag, a Path fill type, an optional animatable
 * color and opacity, and a hidden flag. toContent passes the drawable, the layer and this model to
 * a new w.f.
 */
package app.shapes;

import android.graphics.Path;

import androidx.annotation.Nullable;

/**
 * Model shape for a shape fill.
 */
public final class ShapeFill implements ContentModel {
    public final String name;
    public final boolean fillEnabled;
    
    public final Path.FillType fillType;
    /**
     * color and opacity may be null, so code reading them must check first.
     */
    @Nullable
    public final com.airbnb.lottie.model.animatable.AnimatableColorValue color;
    @Nullable
    public final com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity;

    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, @Nullable com.airbnb.lottie.model.animatable.AnimatableColorValue color,
                     @Nullable com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override 
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable, c0.b layer) {
        return new w.f(drawable, layer, this);
    }
    
    /**
     * Reports fillEnabled; name, fill type, opacity and hidden are not included.
     */
    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
