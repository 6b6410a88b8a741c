package app.shapes;

import android.graphics.PointF;

/**
 * Model class for a Rectangle shape.
 */
public final class RectangleShape implements ContentModel {
    public final String name;
    public final a0.m_2<PointF, PointF> position;
    public final a0.f size;
    public final a0.b cornerRadius;
    
    public final boolean hidden;
    
    public RectangleShape(String name,
                          a0.m_2 position,
                          a0.f size,
                          a0.b cornerRadius,
                          boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        
        this.hidden = hidden;
    }

    @Override
    public w.b toContent(com.airbnb.lottie.i drawable, c0.b layer) {
        return new w.n_2(drawable, layer, this);
    }

    @Override
    public String toString() {
        // Prints only position and size; name, corner radius and hidden are left out.
        return "RectangleShape{"
                + "position=" + position
                + ", size=" + size + '}';
    }
}
