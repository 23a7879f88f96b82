package unnamed;

/**
 * Request forms: the empty form of {@link BaseForm} and a page form.
 */
public class ApiForms extends BaseForm {

    /** Asks for one page: the page number and how many items a page holds. */
    public static class PageForm extends BaseForm {

        public PageForm(int page, int perPage) {
            addParam("page", page);
            addParam("ppp", perPage);
        }
    }
}
