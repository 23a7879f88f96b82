/*
 * Creates the ZhaojiaoTiApi service at its own BASE_URL through the factory from
 * ApiServiceFactory.get(0).
 */
package unnamed;

public final class ApiServiceProvider {

    public static ZhaojiaoTiApi getService() {
        return ApiServiceFactory.get(0).create(ZhaojiaoTiApi.BASE_URL, ZhaojiaoTiApi.class);
    }
}
