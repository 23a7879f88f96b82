/*
 * Buffers the whole reader into one string, then walks it once, gathering plain characters and
 * flushing them as one text event just before each tag event. The builder therefore sees events in
 * document order between startDocument and endDocument. While the builder reports raw mode, only
 * closing tags are recognised, so markup inside a raw element passes through as text.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads UBB markup ("[p]text [b]bold[/b][/p]", "[color=#ff0000]..[/color]", "[img]url[/img]")
 * and tells the builder what it meets. A "[" that starts no tag is kept as text.
 */
public class UbbParser {
    public UbbDocumentBuilder builder;

    public void parse(Reader reader) throws IOException {
        StringBuilder all = new StringBuilder();
        char[] buffer = new char[1024];
        int n;
        while ((n = reader.read(buffer)) > 0) {
            all.append(buffer, 0, n);
        }
        String input = all.toString();
        builder.startDocument();
        StringBuilder text = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            char c = input.charAt(i);
            // A '[' with no later ']' yields no tag, so "[b" at the end of the input stays text.
            int close = c == '[' ? input.indexOf(']', i + 1) : -1;
            String tag = close > i ? input.substring(i + 1, close) : null;
            // Only the '[' goes to text and scanning resumes at the next character, so "[1][b]"
            // emits "[1]" as text and then a b tag.
            if (tag == null || !isTag(tag) || (builder.isRaw() && !tag.startsWith("/"))) {
                text.append(c);
                i++;
                continue;
            }
            if (text.length() > 0) {
                builder.text(text.toString());
                text.setLength(0);
            }
            if (tag.startsWith("/")) {
                builder.endTag(tag.substring(1).toLowerCase());
            } else {
                int eq = tag.indexOf('=');
                // Names are lowercased but values keep their case: "[Color=#FF0000]" gives
                // startTag("color", "#FF0000").
                builder.startTag((eq < 0 ? tag : tag.substring(0, eq)).toLowerCase(),
                        eq < 0 ? null : tag.substring(eq + 1));
            }
            i = close + 1;
        }
        if (text.length() > 0) {
            builder.text(text.toString());
        }
        builder.endDocument();
    }

    /** A tag is a name of letters, maybe closed ("/b") or given a value ("color=#fff"). */
    private static boolean isTag(String tag) {
        // Only the part before '=' is checked, so "[/]" or "[h1]" is not a tag.
        String name = tag.startsWith("/") ? tag.substring(1) : tag;
        int eq = name.indexOf('=');
        if (eq >= 0) {
            name = name.substring(0, eq);
        }
        if (name.isEmpty()) {
            return false;
        }
        for (int k = 0; k < name.length(); k++) {
            if (!Character.isLetter(name.charAt(k))) {
                return false;
            }
        }
        return true;
    }
}
