/*
 * Format templates for two web pages, built once on Environment.getBaseUrl(); fill them with
 * String.format.
 */
package unnamed;

public interface UrlConstants {

    String qaCenterUrl = Environment.getBaseUrl() + "/vallenix-qa-center/index.html?type=fbsty&prefix=%s";
    String campRankUrl = Environment.getBaseUrl() + "/vallenix-camp-rank-new/index.html?productId=%d&classId=%d&prefix=%s&status=%d&type=%d";

}
