package unnamed;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a request, in the order they were added; a name may repeat.
 */
public class BaseForm {

    /** A form without parameters. */
    public static class EmptyForm extends BaseForm {
    }

    public static final EmptyForm EMPTY_FORM_INSTANCE = new EmptyForm();

    public static final EmptyForm EMPTY_FORM = EMPTY_FORM_INSTANCE;

    protected final List<NameValuePair> params = new ArrayList<>();

    public void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public List<NameValuePair> getParams() {
        return params;
    }
}
