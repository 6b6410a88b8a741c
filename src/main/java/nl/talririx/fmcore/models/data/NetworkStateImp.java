/*
 * Holds one snapshot of a network's state: the Android Network handle, its LinkProperties and
 * NetworkCapabilities, and a connected flag. Each value is set on its own through its setter and
 * nothing here keeps them in step, so a caller that swaps the network must set the matching
 * properties and capabilities too; unset values read as null or false.
 */
package nl.talririx.fmcore.models.data;

import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateImp {
    private LinkProperties linkProperties;

    private Network network;

    private NetworkCapabilities networkCapabilities;

    private boolean isConnected;

    public LinkProperties getLinkProperties() {
        return this.linkProperties;
    }

    public Network getNetwork() {
        return this.network;
    }

    public NetworkCapabilities getNetworkCapabilities() {
        return this.networkCapabilities;
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setLinkProperties(LinkProperties linkProperties) {
        this.linkProperties = linkProperties;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setNetworkCapabilities(NetworkCapabilities networkCapabilities) {
        this.networkCapabilities = networkCapabilities;
    }
}
