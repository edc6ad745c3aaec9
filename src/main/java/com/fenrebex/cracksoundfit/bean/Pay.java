/*
 * Holds one coupon's amount and end time, kept as the server's text.
 */
package com.fenrebex.cracksoundfit.bean;

public class Pay {
    public static class DataBean {
        public static class CouponsBean {
            public String money;
            public String end_time;
        }
    }
}
