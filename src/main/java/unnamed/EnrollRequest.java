package unnamed;

/**
 * The form of an enroll request.
 */
public class EnrollRequest extends BaseForm {
}
