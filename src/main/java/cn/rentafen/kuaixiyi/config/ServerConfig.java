package cn.rentafen.kuaixiyi.config;

import java.util.List;

/**
 * Where the app finds its server. The base URL and the DES key of the token come from settings
 * (system properties), so no address is fixed in the code.
 */
public class ServerConfig {

	/**
	 * Must end with a slash, since paths are appended directly.
	 */
	public static String baseUrl = System.getProperty("kuaixiyi.server", "http://127.0.0.1:8080/");

	/**
	 * Copied once at class load; changing baseUrl later leaves BASE_URL and HOME_URL on the old
	 * value.
	 */
	public static String BASE_URL = baseUrl;

	public static String HOME_URL = baseUrl + "user/getHomeBanners.do";

	/** DES key (8 bytes) the token is encrypted with; the server holds the same key. */
	public static String DES_KEY = System.getProperty("kuaixiyi.desKey", "kxy20160");

	/** The shops last shown on the map. */
	public static List accountList;
}
