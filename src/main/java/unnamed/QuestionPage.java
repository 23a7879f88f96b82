package unnamed;

/**
 * A page that shows one question: it follows the user's text size.
 */
public interface QuestionPage extends TextSizeListener {
}
