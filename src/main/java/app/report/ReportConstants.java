/*
 * Constants for reporting requests: two base URLs, relative paths with no leading slash that fit
 * after a base ending in a slash, a separator, a -1 sentinel and HTTP 200.
 */
package app.report;

public class ReportConstants {
    public static final String SEPARATOR = ":";
    public static final String HUATUO_BASE_URL = "https://huatuo.qq.com/";
    public static final String USER_IP_PATH = "Report/GetUserIp";
    public static final String ISP_PATH = "Report/GetIsp";
    public static final String URL_RESPONSE_SERVER_PATH = "Report/GetUrlResponseServer";
    public static final String NSTOOL_BASE_URL = "https://nstool.netease.com/";
    public static final int INVALID_VALUE = -1;
    public static final int HTTP_OK = 200;
}
