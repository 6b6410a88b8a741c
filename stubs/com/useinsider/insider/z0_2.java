// Stand-in for the Insider SDK's log message keys (minified z0_2; not served); only the key the code
// uses.
package com.useinsider.insider;

public enum z0_2 {
    initializeGeofence
}
