package unnamed;

/**
 * The form of a uni request; {@link #EMPTY} sends no parameters.
 */
public class ApiForm extends BaseForm {

    public static final ApiForm EMPTY = new ApiForm();
}
