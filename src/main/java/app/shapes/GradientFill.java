/*
 * Immutable gradient fill model with gradient type, Path fill type, animatable gradient colors,
 * opacity, start and end points, plus name and hidden flag. toContent passes the drawable, the
 * layer and this model to a new w.g on every call.
 */
package app.shapes;

import android.graphics.Path;

public final class GradientFill implements ContentModel {
    public final b0.f gradientType;
    /**
     * Android Path.FillType, such as WINDING or EVEN_ODD, which decides which regions of a
     * self-intersecting path count as inside.
     */
    public final Path.FillType fillType;
    public final com.airbnb.lottie.model.animatable.AnimatableGradientColorValue gradientColor;
    public final com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity;
    public final com.airbnb.lottie.model.animatable.AnimatablePointValue startPoint;
    public final com.airbnb.lottie.model.animatable.AnimatablePointValue endPoint;
    
    public final String name;
    public final boolean hidden;
    
    /**
     * Parameter order differs from field order: name comes first here, hidden last.
     */
    public GradientFill(String name,
                        b0.f gradientType, Path.FillType fillType,
                        com.airbnb.lottie.model.animatable.AnimatableGradientColorValue gradientColor, com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity,
                        com.airbnb.lottie.model.animatable.AnimatablePointValue startPoint, com.airbnb.lottie.model.animatable.AnimatablePointValue endPoint,
                        boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        
        this.name = name;
        this.hidden = hidden;
}

    @Override
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable, c0.b layer) {
        return new w.g(drawable, layer, this);
    }
}
