/*
 * Creates the CourseApi2 service through the factory, based at the configured API host with a
 * trailing slash.
 */
package unnamed;

public final class ApiHelper {
    public static CourseApi2 getService(){
        return ApiServiceFactory.getInstance().createService(getBaseUrl(),CourseApi2.class);
    }

    public static String getBaseUrl(){
        return AppConfig2.getApiHost()+"/";
    }
}
