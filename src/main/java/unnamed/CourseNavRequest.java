/*
 * Builds the GET request for a lecture course home's navigation for one exam direction and school
 * section, and reads the navigation from the answer's "data" member; the goods view model runs it
 * when it loads the first page.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.ke.data.CourseNav;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.Locale;

/** The navigation of a lecture course home for an exam direction and school section. */
public class CourseNavRequest extends BaseApi<RequestMode, CourseNav> {

    public CourseNavRequest(String courseKey, int examDirect, int schoolSection) {
        // Locale.ROOT keeps the %d numbers in ASCII digits on any device locale.
        super(String.format(Locale.ROOT, "%s/android/%s/lecture_home/nav?examDirect=%d&schoolSection=%d",
                StringEncoder.getApiHost(), courseKey, examDirect, schoolSection), RequestMode.GET);
    }

    @Override
    protected CourseNav parseResponse(String json) throws DecodeResponseException {
        try {
            JsonObject answer = JsonParser2.getGson().fromJson(json, JsonObject.class);
            // A missing "data" member gives null, not an error.
            return JsonParser2.getGson().fromJson(answer.get("data"), CourseNav.class);
        } catch (RuntimeException e) {
            // Every Gson runtime failure surfaces as a DecodeResponseException.
            throw new DecodeResponseException(e);
        }
    }
}
