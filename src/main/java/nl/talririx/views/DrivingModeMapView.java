/*
 * Supplies the map-screen driving layout to BaseDrivingModeView. createBinding inflates
 * view_driving_mode_map and checks that each required child exists, then returns them in a
 * DrivingModeMapBinding. Every getter reads its view from the inherited binding field, cast to
 * DrivingModeMapBinding, so that field must hold a binding built by this createBinding; any other
 * binding type makes the casts throw ClassCastException. showMap and hideMap only forward to the
 * inherited slideOut and slideIn.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bindings.DrivingModeMapBinding;

import a1.ViewFinder;

import nl.talririx.R;
import nl.talririx.fmcore.views.SpeedAdviceImageView;

public final class DrivingModeMapView extends BaseDrivingModeView{


    @Override
    public final MaxSpeedTextView getMaxSpeedView() {
        // The same cast is made in each getter. The left side is the drivingViewLeftContainer
        // layout, the right side is the route view, and the limit icon is the noLimit image.
        MaxSpeedTextView maxSpeedTextView = ((DrivingModeMapBinding)this.binding).currentSpeed;
        return maxSpeedTextView;
    }

    @Override
    public final ViewGroup getLeftView() {
        RelativeLayout relativeLayout = ((DrivingModeMapBinding)this.binding).drivingViewLeftContainer;
        return relativeLayout;
    }

    @Override
    public final AnimatedMaxSpeedView getAnimatedMaxSpeedView() {
        AnimatedMaxSpeedView animatedMaxSpeedView = ((DrivingModeMapBinding)this.binding).animatedSpeedView;
        return animatedMaxSpeedView;
    }

    @Override
    public final ImageView getLimitIcon() {
        ImageView imageView = ((DrivingModeMapBinding)this.binding).noLimit;
        return imageView;
    }

    @Override
    public final RouteView getRightView() {
        RouteView routeView = ((DrivingModeMapBinding)this.binding).drivingViewMapRouteView;
        return routeView;
    }

    @Override
    public final SpeedAdviceImageView getSpeedAdviceView() {
        SpeedAdviceImageView speedAdviceImageView = ((DrivingModeMapBinding)this.binding).adviceSpeed;
        return speedAdviceImageView;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent and without attaching, so the result is a detached tree. Its
        // root must be a RelativeLayout for the cast when the binding is built.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_driving_mode_map, null, false);
        // id always names the child being looked up, so when a lookup returns null the nested ifs
        // fall through to the throw below with that id. For example, if adviceSpeed and
        // animatedSpeedView are found but currentSpeed is not, id is R.id.currentSpeed when the
        // chain stops.
        int id = R.id.adviceSpeed;
        SpeedAdviceImageView adviceSpeed = (SpeedAdviceImageView) ViewFinder.findChildViewById(view, R.id.adviceSpeed);
        if (adviceSpeed != null) {
            id = R.id.animatedSpeedView;
            AnimatedMaxSpeedView animatedSpeedView = (AnimatedMaxSpeedView) ViewFinder.findChildViewById(view, R.id.animatedSpeedView);
            if (animatedSpeedView != null) {
                id = R.id.currentSpeed;
                MaxSpeedTextView currentSpeed = (MaxSpeedTextView) ViewFinder.findChildViewById(view, R.id.currentSpeed);
                if (currentSpeed != null) {
                    id = R.id.drivingViewLeftContainer;
                    RelativeLayout leftContainer = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.drivingViewLeftContainer);
                    if (leftContainer != null) {
                        id = R.id.drivingViewMapRouteView;
                        RouteView routeView = (RouteView) ViewFinder.findChildViewById(view, R.id.drivingViewMapRouteView);
                        if (routeView != null) {
                            id = R.id.maxSpeedContainer;
                            // maxSpeedContainer is required and stored in the binding, though none
                            // of the getters returns it.
                            FrameLayout maxSpeedContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.maxSpeedContainer);
                            if (maxSpeedContainer != null) {
                                id = R.id.noLimit;
                                ImageView noLimit = (ImageView) ViewFinder.findChildViewById(view, R.id.noLimit);
                                if (noLimit != null) {
                                    // Reached only when all seven lookups succeeded. The children
                                    // are passed to the binding constructor in the same order they
                                    // were looked up.
                                    return new DrivingModeMapBinding((RelativeLayout) view, adviceSpeed, animatedSpeedView, currentSpeed, leftContainer, routeView, maxSpeedContainer, noLimit);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id, so the message names
        // the exact missing view.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public DrivingModeMapView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    /** The map screen's camera left the driver (free look): the panels slide away so the map shows. */
    public final void showMap() {
        slideOut();
    }

    /** The map screen's camera follows the driver again: the panels slide back in. */
    public final void hideMap() {
        slideIn();
    }
}
