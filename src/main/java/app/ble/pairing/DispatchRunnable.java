/*
 * Runnable whose target and argument are cast to whatever types its integer kind calls for, so
 * whoever creates it must pair the kind with matching objects. Kind 0 touches a fragment's view,
 * and every other kind prepares the current thread and then runs a wrapped Runnable.
 */
package app.ble.pairing;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.StrictMode;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingActivateFragment;

import app.binding.PairingFragmentBinding;

import threads.PriorityConfig;

public final class DispatchRunnable implements Runnable
{
  /**
   * Only 0 has its own branch; any other value falls through to the default branch.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  public DispatchRunnable(final int kind, final Object target, final Object argument)
  {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  // Kind 0 starts the pairing animation; any other kind runs the argument with the configured thread priority and policy.
  @Override
  public final void run()
  {
    switch(this.kind)
    {
      case 0:
      {
         TalririxDevicePairingActivateFragment fragment = (TalririxDevicePairingActivateFragment)this.target;

         // This may run after the fragment has been removed, and the check skips its views in that
         // case.
         if(fragment.isAdded())
         {
           PairingFragmentBinding binding = (PairingFragmentBinding)this.argument;
           Drawable drawable = binding.animationView.getDrawable();
           AnimationDrawable animation;
           // A null drawable, or one that is not an AnimationDrawable, is left alone.
           if(drawable instanceof AnimationDrawable)
           {
             animation = (AnimationDrawable)drawable;
           }
           else
           {
             animation = null;
           }

           if(animation != null)
           {
             animation.start();
           }
         }
          return;
      }

      default:
      {
        PriorityConfig config = (PriorityConfig)this.target;
        // The priority and policy are set on whichever thread runs this, and they are not restored
        // afterward.
        Process.setThreadPriority(config.priority);
        StrictMode.ThreadPolicy policy = config.threadPolicy;
        if(policy != null)
        {
          StrictMode.setThreadPolicy(policy);
        }

        ((Runnable)this.argument).run();
        return;
      }
    }
  }
}
