/*
 * Immutable model of one path: a name, an integer index, an animatable shape and a hidden flag.
 * toContent passes the drawable, the layer and this model to a new w.p_2.
 */
package app.shapes;

public final class ShapePath implements ContentModel {
    public final String name;
    public final int index;
    public final com.airbnb.lottie.model.animatable.AnimatableShapeValue shapePath;
    
    public final boolean hidden;
    
    /**
     * The int argument ks is stored as index.
     */
    public ShapePath(String name, int ks, com.airbnb.lottie.model.animatable.AnimatableShapeValue shapePath, boolean hidden) {
        this.name = name;
        this.index = ks;
        this.shapePath = shapePath;
        
        this.hidden = hidden;
        
    }
    
    @Override
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable,
                         c0.b layer) {
        return new w.p_2(drawable, layer, this);
    }
    
    @Override
    public String toString() {
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }
}
