/*
 * Inflates a fixed layout resource into this BaseVRIView when constructed, and memoizes child view
 * lookups by ID in a lazily created map.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import nl.talririx.fmcore.views.vri.BaseVRIView;

public final class VRIViewFM extends BaseVRIView {

    public VRIViewFM(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, 2131559182, this);
    }

    public HashMap viewCache4;

    @Override
    public View findCachedViewById(int viewID) {
        if (viewCache4 == null) viewCache4 = new HashMap();

        int key = viewID;
        View view = (View) viewCache4.get(key);
        // A lookup that finds nothing stores null, so that ID is searched again on every later
        // call.
        if (view == null) {
            view = findViewById(viewID);
            viewCache4.put(key, view);
        }

        return view;
    }

}
