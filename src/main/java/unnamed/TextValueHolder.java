/*
 * Data holder for one string value, read through getText.
 */
package unnamed;

public class TextValueHolder extends BaseIndicatorData {

    public String text;

    public String getText() {
        return text;
    }
}
