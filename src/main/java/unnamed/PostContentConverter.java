package unnamed;

import android.text.Spanned;
import android.text.style.URLSpan;

import com.vallenix.android.business.moment.bean.PostContentFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the editor's text into a post's content pieces: one text piece a non-empty paragraph,
 * and one link piece a link in it, after the paragraph that holds it.
 */
public final class PostContentConverter {

    private PostContentConverter() {
    }

    public static List<PostContentFrag> toContentFrags(CharSequence text) {
        List<PostContentFrag> frags = new ArrayList<>();
        if (text == null) {
            return frags;
        }
        int start = 0;
        while (start <= text.length()) {
            int end = indexOfLineEnd(text, start);
            CharSequence paragraph = text.subSequence(start, end);
            if (paragraph.toString().trim().length() > 0) {
                frags.add(PostContentFrag.text(paragraph.toString()));
            }
            if (text instanceof Spanned) {
                for (URLSpan link : ((Spanned) text).getSpans(start, end, URLSpan.class)) {
                    frags.add(PostContentFrag.link(link.getURL()));
                }
            }
            start = end + 1;
        }
        return frags;
    }

    private static int indexOfLineEnd(CharSequence text, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                return i;
            }
        }
        return text.length();
    }
}
