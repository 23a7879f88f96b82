package unnamed;

import android.content.Context;

/** A page that shows a loading dialog while it fetches something, and the context it runs in. */
public interface LoadingDialogController {

    Context getContext();
}
