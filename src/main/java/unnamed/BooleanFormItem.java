/*
 * Sends an empty form to the URL built from key and parses the reply with Boolean.valueOf, so only
 * "true", in any letter case, gives true.
 */
package unnamed;

/**
 * 返回布尔值的接口请求
 */
public class BooleanFormItem extends AbstractApi<BaseForm.EmptyForm, Boolean> {
    public BooleanFormItem(String key) {
        super(ApiUrls.buildUrl(key), BaseForm.EMPTY_FORM_INSTANCE);
    }

    @Override
    public Boolean decodeResponse(String val) {
        return Boolean.valueOf(val);
    }
}
