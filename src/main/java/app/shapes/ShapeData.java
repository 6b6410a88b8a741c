/*
 * Mutable bezier path made of a start point, an ordered list of cubic curves and a closed flag.
 */
package app.shapes;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw model class for a bezier path.
 */
public final class ShapeData {
    
    public PointF initialPoint;
    /**
     * Final list that starts empty. The three-argument constructor copies the given curves into
     * it, so the caller's list is not kept.
     */
    public final ArrayList<com.airbnb.lottie.model.CubicCurveData> curves = new ArrayList<com.airbnb.lottie.model.CubicCurveData>();
    public boolean closed;
    
    public ShapeData(PointF inPoint, boolean close, List<com.airbnb.lottie.model.CubicCurveData> pc) {
        initialPoint = inPoint;
        closed = close;
        curves.addAll(pc);
    }
    
    /**
     * Leaves initialPoint null, closed false and curves empty.
     */
    public ShapeData() {
    
    }
    
    @Override
    public String toString() {
        return "ShapeData{" +
                "numCurves=" + curves.size() +
                "closed=" + closed +
                '}';
    }
}
