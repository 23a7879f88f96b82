/*
 * Formats the base URL for path, followed by /users/quiz/ and the id.
 */
package unnamed;

public class QuizUrlHelper {
    public static String buildQuizUrl(String path, int id) {
        return String.format("%s/users/quiz/%s", ApiUrls.baseUrlOf(path), id);
    }
}
