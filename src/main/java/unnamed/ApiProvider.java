/*
 * Builds the QuestionListApi client on the default ApiServiceFactory, using as base URL the string
 * getUserId returns from StringEncoder.getApiHost.
 */
package unnamed;

public final class ApiProvider {

    public static String getUserId() {
        return StringEncoder.getApiHost();
    }

    public static QuestionListApi getApi() {
        return ApiServiceFactory.getDefault().create(getUserId(), QuestionListApi.class);
    }
}
