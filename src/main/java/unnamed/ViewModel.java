package unnamed;

/** The app's view model base; an androidx {@link androidx.lifecycle.ViewModel}. */
public abstract class ViewModel extends androidx.lifecycle.ViewModel {
}
