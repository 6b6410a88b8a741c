package nl.talririx.views;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import alerts.AlertContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;

import reports.ReportDeactivator;
import runnables.DelayedHideRunnable;
import runnables.HideRunnable;
import shared.app.ui.fragments.signal.SignalUserAction;
import support.SwipeDetector;
import tabs.MainTab;
import util.DimensionUtils;
import viewhelpers.PendingAction;
import viewhelpers.SignalHideRunnable;

public final class DashboardSignalView extends FrameLayout {

   public static final int NO_VALUE = 0;

   public final Handler handler = new Handler( Looper.getMainLooper() );
   public BaseReport report;
   public Fragment currentFragment;
   public FragmentManager fragmentManager;
   public boolean hiddenByTimeout;
   public boolean forcedHidden;
   public SwipeDetector touchFilter;
   /** Sees every touch on the alert (the main screen sets it); null for none. */
   public GestureDetectorCompat gestureDetector;
   /** Hears what the user does on an alert card (rated, passed); the main screen hands it to each card. */
   public Function1<SignalUserAction, Unit> onEventListener;
   /** False from the moment an alert is shown. */
   public boolean isDismissed;
   /** The hide animation while one runs, else null (the main screen starts no second hide then). */
   public Animator hideAnimator;
   public final SignalHideRunnable hideRunnable = new SignalHideRunnable( this, 0 );
   public final PendingAction pendingAction = new PendingAction( this );
   private Runnable pendingHide;

   public DashboardSignalView( Context context, AttributeSet attrs ) {
      super( context, attrs );
   }

   @Override
   public final void setVisibility( final int visibility ) {
      removeCallbacks( pendingHide );

      super.setVisibility( ( forcedHidden || report == null ) ? GONE : visibility );
   }

   @Override
   public final boolean dispatchTouchEvent( final MotionEvent ev ) {
      if ( gestureDetector != null ) gestureDetector.onTouchEvent( ev );
      if ( touchFilter != null && touchFilter.onTouchEvent( ev ) ) {
         ReportDeactivator reportDeactivator = (ReportDeactivator) ReportDeactivator.Companion.getInstance( getContext() );
         reportDeactivator.deactivate( report );
         hideFragment();
         return true;
      } else {
         return super.dispatchTouchEvent( ev );
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Clears pending work on handler so nothing queued there runs after the view is detached.
      cancelPendingCallbacks();
   }

   public final void cancelPendingCallbacks() {
      // Only affects handler; runnables posted through the view itself, as in hideFragment, are
      // queued separately.
      handler.removeCallbacksAndMessages( null );
   }

   public final void showFragment( MainTab tab ) {
      FragmentManager fm = this.fragmentManager;
      if ( fm != null ) {
         androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
         fragmentTransaction.setCustomAnimations( R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0 );

         if ( currentFragment != null ) {
            fragmentTransaction.remove( currentFragment );
         }

         // tab must be a Fragment; the cast throws otherwise. currentFragment is recorded even
         // when no FragmentManager is set.
         fragmentTransaction.add( getId(), (Fragment) tab );
         fragmentTransaction.commitAllowingStateLoss();
      }

      currentFragment = (Fragment) tab;
   }

   /**
    * Takes the alert card on show off the view at once, without hideFragment's slide-out and
    * report reset: the main screen shows the next card right after.
    */
   public final void clearContent() {
      if ( currentFragment != null && fragmentManager != null ) {
         fragmentManager.beginTransaction().remove( currentFragment ).commitAllowingStateLoss();
      }
      currentFragment = null;
   }

   /** Shows the alert card of {@code content}, sliding in from the bottom as showFragment's does. */
   public final void showContent( AlertContent content ) {
      Fragment fragment = content.createFragment();
      if ( fragmentManager != null ) {
         androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         fragmentTransaction.setCustomAnimations( R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0 );
         fragmentTransaction.add( getId(), fragment );
         fragmentTransaction.commitAllowingStateLoss();
      }
      currentFragment = fragment;
   }

   /** The report on show (null when none); the main screen reads it to rank the next alert. */
   public final BaseReport getCurrentReport() {
      return report;
   }

   public final void setCurrentReport( BaseReport report ) {
      this.report = report;
   }

   /** Hides the alert on show: the main screen's name for {@link #hideFragment()}. */
   public final void hide() {
      hideFragment();
   }

   /**
    * Removes the shown fragment and resets the report state. An IllegalStateException, logged as
    * an orientation change, does not stop the reset. Since report becomes null, later
    * setVisibility calls resolve to GONE.
    */
   public final void hideFragment() {
      try {
         if ( currentFragment != null && fragmentManager != null ) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations( R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0 );
            fragmentTransaction.remove( currentFragment );
            fragmentTransaction.commitAllowingStateLoss();
         }
      } catch ( IllegalStateException ise ) {
         DimensionUtils.log( "Exception because orientation changed" );
      }

      this.report = null;
      this.hiddenByTimeout = false;
      this.currentFragment = null;
      cancelPendingCallbacks();
      // Posted after the handler is cleared, so this delayed hide is queued 500 ms after the
      // slide-out starts.
      pendingHide = new DelayedHideRunnable( 2, hideRunnable );
      postDelayed( pendingHide, 500L );
   }
}
