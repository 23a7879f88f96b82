/*
 * Builds HTTP addresses for the API, login and CDN servers from three host names held in static
 * fields. Each host starts empty and falls back to a default picked from the app configuration: a
 * development host when the dev-server flag is set, otherwise an online host. The API default is
 * recomputed on every call. The login and CDN defaults are cached into their fields on first use.
 * Endpoint builders append "/android", often a course segment, and path or query parts formatted
 * with String.format.
 */
package com.vallenix.truman.constant;

import com.vallenix.android.common.util.StringUtils;
import com.vallenix.android.uni.AppConfig;
import com.vallenix.android.uni.UniRuntime;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.android.uni.logic.CourseSetManager;
import com.vallenix.android.uni.logic.UserLogic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TrumanUrl {

    /**
     * Empty means no override. getHost then derives the default on every call rather than storing
     * it here.
     */
    private static String host = "";
    /**
     * Only getLoginHost writes this, filling it with the default on first use, and nothing in this
     * class resets it.
     */
    private static String loginHost = "";
    /**
     * Written by setHost or lazily by getCdnHost. A later setHost call replaces a cached default.
     */
    private static String cdnHost = "";

    /**
     * Course path segment used by getCoursePrefix and many format strings. Several builders below
     * spell the same text as a literal instead.
     */
    protected static final String COURSE_PREFIX = "kuaiji";

    private static final String DEBUG_HOST = "dev-api.example";
    private static final String DEBUG_CDN_HOST = "dev-api.example";
    private static final String ONLINE_HOST = "api.example";
    private static final String ONLINE_HOST_IP = "203.0.113.10";
    private static final String ONLINE_CDN_HOST = "cdn.example";
    private static final String ONLINE_CDN_HOST_PREFIX = "cdn";

    private static final String DEBUG_LOGIN_HOST = "dev-login.example";
    private static final String ONLINE_LOGIN_HOST = "login.example";

    /**
     * All three ports are 80, so each root URL builder takes the branch that leaves the port out.
     */
    private static final int PORT = 80;
    private static final int LOGIN_PORT = 80;
    private static final int CDN_PORT = 80;

    public static final String LOGIN_SERVICE_WEIBO = "weibo";
    public static final String LOGIN_SERVICE_RENREN = "renren";
    public static final String LOGIN_SERVICE_QQ = "qq";

    private static final String MAIN_DOMAIN = "example";

    public static String getHost() {
        return getHost(false);
    }

    /**
     * isForceDomain matters only when no host was set and the dev-server flag is off. In that case
     * it picks ONLINE_HOST over ONLINE_HOST_IP even when DNS is disabled.
     */
    public static String getHost(boolean isForceDomain) {
        return StringUtils.isEmpty(host) ? getDefaultHost(isForceDomain) : host;
    }

    public static void setHostOnline() {
        setHost(ONLINE_HOST, ONLINE_CDN_HOST);
    }

    /**
     * Points both API and CDN requests at one host. The login host is left unchanged.
     */
    public static void setHost(String host) {
        setHost(host, host);
    }

    private static void setHost(String host, String cdnHost) {
        TrumanUrl.host = host;
        TrumanUrl.cdnHost = cdnHost;
    }

    private static String getDefaultHost(boolean isForceDomain) {
        // Precedence is the dev-server flag first, then the forced-domain or DNS-enabled check,
        // else the fixed IP. Example: an online build with DNS disabled and no forcing yields
        // ONLINE_HOST_IP.
        return AppConfig.getInstance().isDevServer() ? DEBUG_HOST :
                (isForceDomain || ((UniRuntime) UniRuntime.getInstance()).isDnsEnable()) ? ONLINE_HOST :
                        ONLINE_HOST_IP;
    }

    private static String getDefaultLoginHost() {
        return AppConfig.getInstance().isDevServer() ? DEBUG_LOGIN_HOST : ONLINE_LOGIN_HOST;
    }

    private static String getDefaultCdnHost() {
        return AppConfig.getInstance().isDevServer() ? DEBUG_CDN_HOST : (ONLINE_CDN_HOST);
    }

    public static int getPort() {
        return PORT;
    }

    public static int getLoginPort() {
        return LOGIN_PORT;
    }

    public static int getCdnPort() {
        return CDN_PORT;
    }

    public static String getRootUrl() {
        return (getPort() == 80 ? "http://" + getHost() : "http://" + getHost() + ":" + getPort());
    }

    public static String getLoginRootUrl() {
        return (getLoginPort() == 80 ? "http://" + getLoginHost() : "http://" + getLoginHost() + ":" + getLoginPort());
    }

    public static String getThirdPartyLoginUrl(String service, String device) {
        // Uses the login host but never adds LOGIN_PORT, so it matches getLoginRootUrl only while
        // that port is 80. The service and device values go into the query without URL encoding.
        return String.format("http://%s/oauth/login?service=%s&device=%s", getLoginHost(), service, device);
    }

    public static String getLoginHost() {
        // The first call caches the dev or online login host. Later changes to the dev-server flag
        // are not picked up.
        if (StringUtils.isEmpty(loginHost)) {
            loginHost = getDefaultLoginHost();
        }
        return loginHost;
    }

    public static String getCdnRootUrl() {
        return (getCdnPort() == 80 ? "http://" + getCdnHost() : "http://" + getCdnHost() + ":" + getCdnPort());
    }
    
    private static String getCdnHost() {
        // Caches the default only if setHost has not already supplied a CDN host.
        if (StringUtils.isEmpty(cdnHost)) {
            cdnHost = getDefaultCdnHost();
        }
        return cdnHost;
    }

    public static boolean isTrumanUrl(String url) {
        // Compares against the prefix built from the current host. A URL made under a different
        // host, such as ONLINE_HOST versus ONLINE_HOST_IP, will not match.
        return !StringUtils.isEmpty(url) && url.startsWith(getPrefix());
    }

    public static String getPrefix() {
    	return getRootUrl() + "/android";
    }

    /**
     * Equals getPrefix() plus "/kuaiji", the same base the String.format builders reach by
     * combining getPrefix() with COURSE_PREFIX.
     */
    public static String getCoursePrefix() { return getPrefix() + "/" + COURSE_PREFIX;}

    public static String getLoginPrefix() {
    	return getLoginRootUrl() + "/android";
    }

    public static String getCdnPrefix() {
        return getCdnRootUrl() + "/android";
    }


    public static String ssoLoginUrl() {
        return getPrefix() + "/users/ssologin";
    }

    public static String episodeListUrl() {
        return getPrefix() + "/episodes";
    }

    public static String userInfoListUrl() {
        return getPrefix() + "/users";
    }

    public static String lectureListUrl() {
        return getPrefix() + "/kuaiji/lectures";
    }
    public static String lectureDetailtUrl(int lecturId) {
        return getPrefix() + "/kuaiji/lectures/" + lecturId;
    }


    public static String getVersionUrl() {
        return getPrefix() + "/kuaiji/apps";
    }

    public static String episodeUserInfos(int episodId) {
        return String.format("%s/%s/episodes/%d/downloads/users", getPrefix(), COURSE_PREFIX, episodId);
    }

    public static String episodeStudentInfos(int episodId, int start, int len) {
        return String.format("%s/%s/episodes/%d/downloads/students?start=%d&len=%d",
                getPrefix(), COURSE_PREFIX, episodId, start, len);
    }

    public static String addressUrl(int orderId) {
        return getPrefix() + "/kuaiji/orders/" + orderId + "/address";
    }

    public static String myLectureSearchUrl(String query, int start, int len) {
        // Stays null if UTF-8 encoding fails, so callers then get null instead of a URL.
        String encodedQuery = null;
        String result = null;
        try {
            // Form-encodes the query, so "a b" becomes "a+b" and reserved characters become
            // percent escapes before going into q.
            encodedQuery = URLEncoder.encode(query, "UTF-8");
            result = String.format("%s/%s/my/search?q=%s&start=%d&len=%d",
                    getPrefix(), COURSE_PREFIX, encodedQuery, start, len);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 内部测试版版本查询地址
     */
    public static String innerTestVersionUrl() {
        // A fixed absolute address outside the configured hosts, unaffected by setHost or the
        // dev-server flag.
        return "http://www.pgyer.com/apiv1/app/getAppKeyByShortcut";
    }

    public static String logistics(int start, int length) {
        return String.format("%s/%s/order/address/my?start=%d&len=%d", getPrefix(), COURSE_PREFIX, start, length);
    }

    public static String assistantUrl(int episodeId) {
        return String.format("%s/%s/episodes/%d/assistants", getPrefix(), COURSE_PREFIX, episodeId);
    }

    public static String materialUrl(String path) {
        return String.format("%s/%s/materials/%s", getPrefix(), COURSE_PREFIX, path);
    }

    public static String teacherEpisodeListUrl(int teacherId, int pageIndex, int pageSize) {
        return String.format("%s/%s/episodes/teacher/%d?page=%d&pageSize=%d",
                getPrefix(), COURSE_PREFIX, teacherId, pageIndex, pageSize);
    }

    public static String transLogUrl() {
        return String.format("%s/%s/log", getPrefix(), COURSE_PREFIX);
    }

    public static String remoteConfig() {
        return String.format("%s/%s/apps/config", getPrefix(), COURSE_PREFIX);
    }

    public static String lecturePcCode(int lid) {
        // %s formats the int lecture id as plain decimal, the same as %d.
        return String.format("%s/lectures/%s/code", getCoursePrefix(), lid);
    }

    public static String updateSettingUrl() {
        return getPrefix() + "/users/settings";
    }

    public static String pushTagsUrl() {
        // Starts from the root URL with an "/api" segment instead of "/android". It reads the
        // course set, quiz and course ids from their singletons at call time, so the URL reflects
        // whatever is current when it is called.
        return String.format("%s/api/%s/push/tags?course_set_id=%d&quiz_id=%d&course_id=%d",
                getRootUrl(), COURSE_PREFIX,
                CourseSetManager.getInstance().getCurrentCourseSetId(),
                UserLogic.getInstance().getUserQuizId(),
                CourseManager.getInstance().getCourseId());
    }

    public static String deleteLectureTagUrl(int lectureId, long tagId) {
        // tagId is a long, which %d formats the same way as the int lecture id.
        return String.format("%s/%s/user/lectures/%d/tags/%d/delete", getPrefix(), COURSE_PREFIX, lectureId, tagId);
    }

    public static String lectureTagsUrl(int lectureId) {
        return String.format("%s/%s/user/lectures/%d/tags", getPrefix(), COURSE_PREFIX, lectureId);
    }

    public static String episodeTagsUrl(int lectureId, int episodeId) {
        return String.format("%s/%s/user/lectures/%d/tags/episodes/%d", getPrefix(), COURSE_PREFIX, lectureId, episodeId);
    }

    public static String tagEpisodeListUrl(int lectureId, long tagId) {
        return String.format("%s/%s/user/lectures/%d/tags/%d/episodes", getPrefix(), COURSE_PREFIX, lectureId, tagId);
    }

    public static String favorEpisode(int lectureId, int episodeId) {
        // Unlike most builders here, this one goes through getCoursePrefix rather than joining
        // getPrefix and COURSE_PREFIX by hand; both produce the same base.
        return String.format("%s/user/favorites/lectures/%d/episodes/%d", getCoursePrefix(), lectureId, episodeId);
    }

    public static String disfavorEpisode(int episodeId) {
        return String.format("%s/user/favorites/episodes/%d/delete", getCoursePrefix(), episodeId);
    }

    public static String favoriteEpisodeList(int listType, int start, int len) {
        return String.format("%s/user/favorites/episodes?cat=%d&start=%d&len=%d", getCoursePrefix(), listType, start, len);
    }

    public static String tagEpisodeList(int lectureId, int tagId, int tagVirtualId, int cat, int start, int len) {
        // The real tag id goes in the path, and tagVirtualId is passed separately as the
        // virtual_tag_id query parameter.
        return String.format("%s/user/lectures/%d/tags/%d/episodes?virtual_tag_id=%d&cat=%d&start=%d&len=%d",
                getCoursePrefix(), lectureId, tagId, tagVirtualId, cat, start, len);
    }

    public static String lectureEpisodeList(int lectureId, int cat, int start, int len) {
        // Lecture episodes are listed under the course prefix without the "/user" segment that the
        // tag and favorite lists use.
        return String.format("%s/lectures/%d/episodes?cat=%d&start=%d&len=%d", getCoursePrefix(), lectureId, cat, start, len);
    }

    public static String episodeExtractInfo(int lectureId, int episodeId) {
        return String.format("%s/user/lectures/%d/episodes/%d/info", getCoursePrefix(), lectureId, episodeId);
    }

}
