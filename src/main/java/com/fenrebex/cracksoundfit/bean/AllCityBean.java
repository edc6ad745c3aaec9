/*
 * The nested city types declare no fields, so they carry no data.
 */
package com.fenrebex.cracksoundfit.bean;

public class AllCityBean {
    public static class DataBean {
        public static class HotCity {
        }

        public static class UsualCity {
        }
    }
}
