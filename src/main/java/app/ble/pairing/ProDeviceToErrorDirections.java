/*
 * Navigation directions that carry a connection status string. getArguments packs the status into
 * a Bundle together with a fixed flow value of device_found, and getActionId supplies the
 * navigation action to follow.
 */
package app.ble.pairing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import nl.talririx.R;

public final class ProDeviceToErrorDirections implements NavDirections
{
  /**
   * Expected to be non-null, because equals and hashCode call methods on it directly.
   */
  public final String fmOneConnectionStatus;

  public ProDeviceToErrorDirections(final String fmOneConnectionStatus)
  {
    super();
    this.fmOneConnectionStatus = fmOneConnectionStatus;
  }

  @Override
  public final boolean equals(Object other)
  {
    if(this == other)
    {
      return true;
    }
    if(!(other instanceof ProDeviceToErrorDirections))
    {
      return false;
    }
    String otherStatus = ((ProDeviceToErrorDirections)other).fmOneConnectionStatus;
    return this.fmOneConnectionStatus.equals(otherStatus);
  }

  @Override
  public final int getActionId()
  {
    return R.id.action_talririxDevicePairingProDeviceFragment_to_talririxDevicePairingErrorFragment;
  }

  @Override
  public final Bundle getArguments()
  {
    Bundle arguments = new Bundle();
    arguments.putString("fmOneConnectionStatus", this.fmOneConnectionStatus);
    // The flow never varies for this class, so equals and hashCode compare only the status.
    arguments.putString("flow", "device_found");
    return arguments;
  }

  @Override
  public final int hashCode()
  {
    // Equal statuses give equal hashes, as equals requires; the fixed offset belongs to this class
    // alone.
    return this.fmOneConnectionStatus.hashCode() * 31 - 597524391;
  }

  @Override
  public final String toString()
  {
    StringBuilder b = new StringBuilder().append("ActionTalririxDevicePairingProDeviceFragmentToTalririxDevicePairingErrorFragment(fmOneConnectionStatus=").append(this.fmOneConnectionStatus).append(", flow=device_found)");
    return b.toString();
  }
}
