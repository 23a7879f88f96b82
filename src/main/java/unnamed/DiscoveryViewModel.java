package unnamed;

import androidx.lifecycle.ViewModel;

/** The state of a discovery page, kept by its activity. Written small: the type DiscoveryFragment holds. */
public class DiscoveryViewModel extends ViewModel {
}
