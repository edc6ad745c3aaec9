/*
 * DataBean here declares no fields or methods.
 */
package com.fenrebex.cracksoundfit.bean;

public class RunningRecordBean {
    public static class DataBean {
    }
}
