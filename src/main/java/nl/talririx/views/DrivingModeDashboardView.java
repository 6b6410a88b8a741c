/*
 * Provides the dashboard version of the driving mode view. createBinding inflates the dashboard
 * layout, checks eight required child views in a fixed order and wraps seven of them, with the
 * root, in a DrivingModeDashboardBinding. If any view is missing, it throws a NullPointerException
 * naming that view's resource. The getters cast the base class's binding back to that type and
 * hand out its views as the types the base class asks for. onSpeedUpdated does nothing here.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bindings.LayoutBinding;
import databinding.DrivingModeDashboardBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.SpeedAdviceImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;

import a1.ViewFinder;

public final class DrivingModeDashboardView extends BaseDrivingModeView {

   /**
    * Like each getter below, this casts binding to DrivingModeDashboardBinding, so binding must be
    * the object createBinding returned.
    */
   @Override
   public final ImageView getLimitIcon() {
      ImageView imageView = (ImageView) ( (DrivingModeDashboardBinding) binding ).noLimit;
      return imageView;
   }

   @Override
   public final AnimatedMaxSpeedView getAnimatedMaxSpeedView() {
      AnimatedMaxSpeedView animatedMaxSpeedView = (AnimatedMaxSpeedView) ( (DrivingModeDashboardBinding) this.binding ).maxSpeed;
      return animatedMaxSpeedView;
   }

   @Override
   public final MaxSpeedTextView getMaxSpeedView() {
      MaxSpeedTextView maxSpeedTextView = (MaxSpeedTextView) ( (DrivingModeDashboardBinding) binding ).currentSpeed;
      return maxSpeedTextView;
   }

   @Override
   public final RouteView getRightView() {
      RouteView routeView = (RouteView) ( (DrivingModeDashboardBinding) binding ).drivingViewDashboardRouteView;
      return routeView;
   }

   @Override
   public final ViewGroup getLeftView() {
      LinearLayout linearLayout = (LinearLayout) ( (DrivingModeDashboardBinding) binding ).drivingViewLeftContainerDashboard;
      return (ViewGroup) linearLayout;
   }

   @Override
   public final SpeedAdviceImageView getSpeedAdviceView() {
      SpeedAdviceImageView speedAdviceImageView = (SpeedAdviceImageView) ( (DrivingModeDashboardBinding) binding ).adviceSpeed;
      return speedAdviceImageView;
   }

   /**
    * No extra work on speed updates in this variant.
    */
   @Override
   public final void onSpeedUpdated() {
   }

   /**
    * Each lookup first sets id to the view it is about to find, so after a failed check id names
    * the first missing view. For example, if currentSpeed is absent, id is R.id.currentSpeed when
    * the chain falls through.
    */
   @Override
   public final LayoutBinding createBinding() {
      // Inflated without a parent (null, false), so the detached root is returned and becomes the
      // binding's root.
      View view = LayoutInflater.from( getContext() ).inflate( R.layout.view_driving_mode_dashboard, null, false );
      // Id of the view that is looked up, reported when it is missing
      int id = R.id.adviceSpeed;
      SpeedAdviceImageView adviceSpeed = (SpeedAdviceImageView) ViewFinder.findChildViewById( view, R.id.adviceSpeed );

      if ( adviceSpeed != null ) {
         id = R.id.currentSpeed;
         MaxSpeedTextView maxSpeedTextView = (MaxSpeedTextView) ViewFinder.findChildViewById( view, R.id.currentSpeed );

         if ( maxSpeedTextView != null ) {
            id = R.id.drivingViewDashboardRouteView;
            RouteView routeView = (RouteView) ViewFinder.findChildViewById( view, R.id.drivingViewDashboardRouteView );

            if ( routeView != null ) {
               id = R.id.drivingViewLeftContainerDashboard;
               LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById( view, R.id.drivingViewLeftContainerDashboard );

               if ( linearLayout != null ) {
                  id = R.id.maxSpeed;
                  AnimatedMaxSpeedView animatedMaxSpeedView = (AnimatedMaxSpeedView) ViewFinder.findChildViewById( view, R.id.maxSpeed );

                  if ( animatedMaxSpeedView != null ) {
                     id = R.id.maxSpeedContainer;
                     FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById( view, R.id.maxSpeedContainer );

                     if ( frameLayout != null ) {
                        id = R.id.noLimit;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById( view, R.id.noLimit );

                        if ( imageView != null ) {
                           id = R.id.shadowBar;
                           // shadowBar must exist for the binding to be built, but it is not
                           // passed to the binding.
                           if ( (ShadowBarLayout) ViewFinder.findChildViewById( view, R.id.shadowBar ) != null ) {
                              // The layout root must be a NightmodeRelativeLayout, or this cast
                              // throws.
                              return new DrivingModeDashboardBinding( (NightmodeRelativeLayout) view, adviceSpeed, maxSpeedTextView, routeView, linearLayout, animatedMaxSpeedView, frameLayout, imageView );
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the failed ID into its full resource name for the message, which
      // reads "Missing required view with ID: " followed by that name.
      String resourceName = view.getResources().getResourceName( id );
      throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
   }

   public DrivingModeDashboardView( Context context, AttributeSet attributeSet ) {
      super( context, attributeSet );
   }
}
