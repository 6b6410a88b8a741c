/*
 * Click listener whose integer kind decides how its target and argument are cast and used. Kind 0
 * leaves for the main activity, and other kinds forward the argument to a list binder's action
 * handler.
 */
package app.ble.pairing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingReportsFragment;
import nl.talririx.fmx.activities.main.MainActivity;

import app.callback.ValueHandler;
import app.destinations.items.ClickSource;
import app.route.search.RouteItemBinder;
import list.ListItemInfo;

public final class ReportsClickListener implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  public final Object argument;

  public ReportsClickListener(final int kind, final Object target, final Object argument)
  {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  // Kind 0 returns to the main screen; any other kind passes the item to the binder's action handler.
  @Override
  public final void onClick(View view)
  {
    switch(this.kind)
    {
      case 0:
      {
    AppCompatButton button = (AppCompatButton)this.argument;

    // The intent is built from the context of the button, which is this kind's argument.
    Intent intent = new Intent(button.getContext(), MainActivity.class);
    // A MainActivity already on top is reused instead of stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    TalririxDevicePairingReportsFragment fragment = (TalririxDevicePairingReportsFragment)this.target;
    fragment.startActivity(intent);
    // Finishing after the start closes the current activity. getActivity returns null once the
    // fragment is detached, and then nothing is finished.
    Activity activity = fragment.getActivity();
    if(activity != null)
    {
      activity.finish();
    }

    return;
      }
      default:
      {
    RouteItemBinder binder = (RouteItemBinder)this.target;

    ValueHandler<ListItemInfo> onAction = binder.actions;
    // When no handler is set, the click does nothing.
    if(onAction != null)
    {
      // The argument must be a ClickSource, or this cast throws.
      onAction.handle((ClickSource)this.argument);
    }

    return;
      }
    }
  }
}
