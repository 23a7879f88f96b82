package com.vallenix.android.moment.blockeditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text editor of a post or comment.
 */
public class BlockEditText extends AppCompatEditText {

    public BlockEditText(Context context) {
        super(context);
    }

    public BlockEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text of the editor's blocks, with its spans (links). */
    public CharSequence getEngine() {
        return getText();
    }
}
