package unnamed;

import android.graphics.Color;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds a {@link UbbDocument} from what the parser meets: text, opening and closing tags. The
 * style tags (b, i, u, s, color, em) nest; p starts a paragraph (text outside one gets its own);
 * br breaks the line; img, tex and input take the text up to their closing tag as an image
 * address, a formula or a boxed block. The finished document goes to the holder.
 */
public class UbbDocumentBuilder {
    public UbbDocumentHolder holder;

    private UbbDocument document;
    private Paragraph paragraph;
    private final Deque<TextElement.Style> styles = new ArrayDeque<>();
    private final Deque<String> styleTags = new ArrayDeque<>();
    private String rawTag;
    private final StringBuilder raw = new StringBuilder();
    private int imageCount;

    public void startDocument() {
        document = new UbbDocument();
        paragraph = null;
        styles.clear();
        styleTags.clear();
        styles.push(new TextElement.Style());
        rawTag = null;
        imageCount = 0;
    }

    public void endDocument() {
        holder.document = document;
    }

    private Paragraph paragraph() {
        if (paragraph == null) {
            paragraph = new Paragraph();
            document.paragraphs.add(paragraph);
        }
        return paragraph;
    }

    /** Whether the text up to the tag's end is taken as it is (inside img, tex or input). */
    public boolean isRaw() {
        return rawTag != null;
    }

    public void text(String text) {
        if (rawTag != null) {
            raw.append(text);
            return;
        }
        String[] parts = text.split("\n", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                paragraph().elements.add(new LineBreakElement());
            }
            if (!parts[i].isEmpty()) {
                paragraph().elements.add(new TextElement(parts[i], styles.peek().copy()));
            }
        }
    }

    public void startTag(String name, String value) {
        switch (name) {
            case "p":
                paragraph = null;
                paragraph();
                if (value != null) {
                    paragraph.align = "center".equals(value) ? 1 : "right".equals(value) ? 2 : 0;
                }
                return;
            case "br":
                paragraph().elements.add(new LineBreakElement());
                return;
            case "img":
            case "tex":
            case "latex":
            case "input":
                rawTag = name;
                raw.setLength(0);
                return;
            default:
                break;
        }
        TextElement.Style style = styles.peek().copy();
        switch (name) {
            case "b":
                style.bold = true;
                break;
            case "i":
                style.italic = true;
                break;
            case "u":
                style.underline = true;
                break;
            case "s":
                style.strikeThrough = true;
                break;
            case "color":
                style.color = parseColor(value);
                break;
            case "em":
                if (value != null && value.startsWith("@")) {
                    style.colorAttr = parseInt(value.substring(1));
                } else {
                    style.bold = true;
                }
                break;
            default:
                // an unknown tag keeps the style it is in
                break;
        }
        styles.push(style);
        styleTags.push(name);
    }

    public void endTag(String name) {
        if (rawTag != null) {
            if (!rawTag.equals(name)) {
                return;
            }
            String content = raw.toString().trim();
            rawTag = null;
            switch (name) {
                case "img":
                    paragraph().elements.add(new ImageElement(content, imageCount++));
                    break;
                case "input":
                    paragraph().elements.add(new BlockElement(content));
                    break;
                default:
                    paragraph().elements.add(new LatexElement(content));
                    break;
            }
            return;
        }
        if ("p".equals(name)) {
            paragraph = null;
            return;
        }
        if (styleTags.contains(name)) {
            while (!styleTags.isEmpty()) {
                styles.pop();
                if (styleTags.pop().equals(name)) {
                    break;
                }
            }
        }
    }

    private static Integer parseColor(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
