/*
 * Creates the CourseApi client on ApiServiceFactory.getInstance(0) with StringEncoder's API host.
 */
package unnamed;

public final class UserApiFactory {

    public static CourseApi createApi() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), CourseApi.class);
    }
}
