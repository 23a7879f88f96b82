/*
 * Tracks an on/off switch, off at start, and reports it active only when it is on, the host code
 * is 0, and a FeatureFlagKey entry existed in the provider chain at construction.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class ConditionalGate {

    public boolean enabled = false;
    public final boolean supported;

    public ConditionalGate(@NonNull ProviderChain providerChain) {
        this.supported = providerChain.get(FeatureFlagKey.class) != null;
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isActiveFor(int hostCode) {
        return enabled && hostCode == 0 && supported;
    }
}
