/*
 * Immutable gradient stroke model: the same gradient data as GradientFill plus an animatable
 * width, line cap and join, miter limit, and an optional dash pattern with offset. toContent
 * passes the drawable, the layer and this model to a new w.h on every call.
 */
package app.shapes;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class GradientStroke implements ContentModel {
    public final String name;
    public final b0.f gradientType;
    public final com.airbnb.lottie.model.animatable.AnimatableGradientColorValue gradientColor;
    public final com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity;
    public final com.airbnb.lottie.model.animatable.AnimatablePointValue startPoint;
    public final com.airbnb.lottie.model.animatable.AnimatablePointValue endPoint;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue width;
    public final p_2.b lineCap;
    public final p_2.c lineJoin;
    /**
     * A plain float fixed for the model, unlike the animatable width.
     */
    public final float miterLimit;
    /**
     * Raw ArrayList with no element type. The caller's list is stored itself, not copied, so later
     * changes by the caller show through.
     */
    public final ArrayList dashPattern;
    /**
     * May be null, as the annotation allows, so code reading it must check first.
     */
    public final @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue dashOffset;
    public final boolean hidden;
    
    /**
     * Takes every field in declaration order; dashOffset is the only argument marked nullable.
     */
    public GradientStroke(String name,
                          b0.f gradientType,
                          com.airbnb.lottie.model.animatable.AnimatableGradientColorValue gradientColor,
                          com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity,
                          com.airbnb.lottie.model.animatable.AnimatablePointValue startPoint, com.airbnb.lottie.model.animatable.AnimatablePointValue endPoint,
                          com.airbnb.lottie.model.animatable.AnimatableFloatValue width,
                          p_2.b lineCap,
                          p_2.c lineJoin,
                          float miterLimit,
                          ArrayList dashPattern,
                          @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue dashOffset,
                          boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }
    
    @Override
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable, c0.b layer) {
        return new w.h(drawable, layer, this);
    }
}
