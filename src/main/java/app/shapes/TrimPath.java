/*
 * Immutable model with animatable start, end and offset values plus a name and hidden flag.
 * toContent passes the drawable, the layer and this model to a new w.o_2.
 */
package app.shapes;

import androidx.annotation.Nullable;

public final class TrimPath implements ContentModel {
    public final String name;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue start;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue end;
    public final com.airbnb.lottie.model.animatable.AnimatableFloatValue offset;
    
    public final boolean hidden;
    
    /**
     * The fourth argument, value, is stored as offset.
     */
    public TrimPath(String name, com.airbnb.lottie.model.animatable.AnimatableFloatValue start, com.airbnb.lottie.model.animatable.AnimatableFloatValue end,
                    com.airbnb.lottie.model.animatable.AnimatableFloatValue value, boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = value;
        
        this.hidden = hidden;
    }
    
    /**
     * Declared Nullable, but this implementation always returns a newly created object.
     */
    @Override 
    public @Nullable w.b toContent(com.airbnb.lottie.LottieDrawable drawable,
                                   c0.b layer) {
        return new w.o_2(drawable, layer, this);
    }
}
