package app.shapes;

import android.graphics.Path;

public final class GradientFill implements ContentModel {
    public final b0.f gradientType;
    public final Path.FillType fillType;
    public final a0.c gradientColor;
    public final a0.d opacity;
    public final a0.f startPoint;
    public final a0.f endPoint;
    
    public final String name;
    public final boolean hidden;
    
    /**
     * Parameter order differs from field order: name comes first and hidden last, so check
     * positions when adding arguments.
     */
    public GradientFill(String name,
                        b0.f gradientType, Path.FillType fillType,
                        a0.c gradientColor, a0.d opacity,
                        a0.f startPoint, a0.f endPoint,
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
    public w.b toContent(com.airbnb.lottie.i drawable, c0.b layer) {
        // Builds new content on every call; the model itself holds only final fields.
        return new w.g(drawable, layer, this);
    }
}
