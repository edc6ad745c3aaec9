/*
 * Endpoint URLs are built once at class load from the server system property, so the property must
 * end in a slash and be set before first use.
 */
package com.fenrebex.cracksoundfit;

public class HttpContents {
    public static final String BASE_URL = System.getProperty("server", "http://127.0.0.1:8765/");
    public static final String LOGIN = BASE_URL + "login";
    public static final String MY_COUPONS = BASE_URL + "my_coupons";
    public static final String OUT_DATE_COUPONS = BASE_URL + "out_date_coupons";
    public static final String my_oncecard = BASE_URL + "my_oncecard";
}
