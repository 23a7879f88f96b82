/*
 * View contract for a progress-bearing element: status, loading, selected, enabled and content
 * visibility, plus access to its root, header, footer, progress bar and text views.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface ProgressView {

    int getStatus();

    void setLoading(boolean showLoading);

    void setSelected(boolean selected);

    void setEnabled(boolean enabled);

    View getRootView();

    View getHeaderView();

    View getFooterView();

    void setContentVisible(boolean show);

    ProgressBar getProgressBar();

    TextView getTextView();

    TextView getTitleView();
}
