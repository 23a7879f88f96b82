/*
 * Creates the StudyNotifyApi service at its baseUrl through the factory from
 * ApiServiceFactory.get(0).
 */
package unnamed;

public final class StudyNotifyServiceProvider {

    public static StudyNotifyApi getService() {
        return ApiServiceFactory.get(0).create(StudyNotifyApi.baseUrl, StudyNotifyApi.class);
    }
}
