/*
 * Holds a snapshot of carrier and network details and writes it into an Android Bundle passed as a
 * plain Object. Carrier, count, network type and phone type go in at the top level, while the
 * active network's state and metered flag go into a nested "device" then "network" bundle.
 */
package pure;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeviceNetworkInfo implements BundleFiller {
  public final String carrier;
  public final int count;
  public final int networkType;
  public final int phoneType;
  public final int activeNetworkState;
  public final boolean activeNetworkMetered;

  public DeviceNetworkInfo(
      String carrier, int count, int networkType, int phoneType,
      boolean activeNetworkMetered, int activeNetworkState) {
    this.carrier = carrier;
    this.count = count;
    this.networkType = networkType;
    this.phoneType = phoneType;
    this.activeNetworkMetered = activeNetworkMetered;
    this.activeNetworkState = activeNetworkState;
  }

  @Override
  public final void fill(Object obj) {
    Bundle bundle = (Bundle) obj;

    BundleUtils.putIf(bundle, "carrier", carrier, !TextUtils.isEmpty(carrier));

    // A count of -2 is treated as absent, so "cnt" is set only for other values.
    BundleUtils.putIf(bundle, "cnt", count, count != -2);

    bundle.putInt("gnt", networkType);
    bundle.putInt("pt", phoneType);

    // Put back after getOrCreateBundle so a newly created nested bundle is attached to its parent;
    // the same holds for "network" below.
    Bundle device = BundleUtils.getOrCreateBundle(bundle, "device");
    bundle.putBundle("device", device);
    Bundle network = BundleUtils.getOrCreateBundle(device, "network");
    device.putBundle("network", network);
    network.putInt("active_network_state", activeNetworkState);
    network.putBoolean("active_network_metered", activeNetworkMetered);
  }
}
