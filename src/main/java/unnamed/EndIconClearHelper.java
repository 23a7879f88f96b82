/*
 * Strips the text input layout's end icon of its click and long-click listeners when the delegate
 * is initialized, leaving the icon with no actions.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * 不显示结束图标时的处理：移除结束图标的点击和长按监听
 */
public class EndIconClearHelper extends EndIconDelegate {

    public EndIconClearHelper(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
