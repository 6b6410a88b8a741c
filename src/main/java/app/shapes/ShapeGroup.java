/*
 * Named, hideable container of child ContentModel items. toContent passes the drawable, the layer
 * and this group to a new w.c.
 */
package app.shapes;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> items;
    
    public final boolean hidden;
    
    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        // Stores the caller's list itself, not a copy.
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public w.b toContent(com.airbnb.lottie.LottieDrawable drawable,
                         c0.b layer) {
        return new w.c(drawable, layer, this);
    }
    
    /**
     * Each child's own toString is included through Arrays.toString. A null items list makes this
     * throw.
     */
    @Override
    public String toString() {
        return "ShapeGroup{" +
                "name='" + name + '\'' +
                " Shapes: " + Arrays.toString(items.toArray()) +
                '}';
    }
}
