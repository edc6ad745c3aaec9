/*
 * Sets up process-wide services when the app starts: the Baidu map SDK with BD09LL coordinates,
 * Umeng sharing, the Hyphenate chat client with auto-login off, and tracking of the resumed
 * activity. The public static fields hold session state (token, uid, login flags, city lists,
 * record beans) that other screens read and write directly. The chat connection listener sends the
 * user to LoginActivity when the account signs in on another device while islogin is true. Per-day
 * once-card flags live in preferences under date-based keys: onCreate seeds today's key and drops
 * yesterday's, and the two getters read today's value back.
 */
package com.fenrebex.cracksoundfit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.fenrebex.cracksoundfit.bean.AllCityBean;
import com.fenrebex.cracksoundfit.bean.CancleOrderBean;
import com.fenrebex.cracksoundfit.bean.RunningRecordBean;
import com.fenrebex.cracksoundfit.bean.UnCompleteRecordBean;
import com.fenrebex.cracksoundfit.network.AppManager;
import com.fenrebex.cracksoundfit.ui_login.LoginActivity;
import com.fenrebex.cracksoundfit.utils.DateUtils;
import com.fenrebex.cracksoundfit.utils.PreferenceUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

import java.util.List;

public class MyApplication extends MultiDexApplication{
    public static MyApplication mInstance;
    public static String TOKEN="";
    public static String UID ="";
    public static   String  othder_uid="";
    public static   String authentication="";
    public static   String tel="";
    public static   String login_type="";
    public static boolean needHide =false;
    public static  String phone="";
    public static  String username="";
    public static boolean islogin=false;
    public static boolean isExitLogin;//用于判断是否退出登录
    public static List<AllCityBean.DataBean.HotCity> hotCities;
    public static  List<AllCityBean.DataBean.UsualCity> cities;
    public static String sportId;
    public static UnCompleteRecordBean.DataBean unComplete;
    public static RunningRecordBean.DataBean running;
    public static CancleOrderBean.DataBean completeOrcancle;
    /**
     * These keys are built once, when the class loads, from today's date formatted with
     * DATE_FORMAT_DATE plus a suffix, so a process that keeps running past midnight keeps using
     * the earlier day's keys until it restarts.
     */
    public static  String onceCardNormalKey =  DateUtils.getTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT_DATE) + "normal";
    /**
     * 24*60*60*1000 is 86,400,000 ms, exactly one day, which fits in an int before it is
     * subtracted from the long time, so this key names the previous calendar day.
     */
    public static  String preCardNormalKey = DateUtils.getTime((System.currentTimeMillis()-24*60*60*1000), DateUtils.DATE_FORMAT_DATE) + "normal";
    public static  String onceCardSwimKey =  DateUtils.getTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT_DATE) + "swim";
    public static  String preCardSwimKey = DateUtils.getTime((System.currentTimeMillis()-24*60*60*1000), DateUtils.DATE_FORMAT_DATE) + "swim";
    /**
     * 首次运行的初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        //初始化百度地图
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        SharePreferencesUtil.getEvent(this);
        initShare();
        trackCurrentActivity();
        EMClient.getInstance().init(this, initOptions());
        EMClient.getInstance().setDebugMode(true);
        SharePreferencesUtil.getEvent(this);
        EMClient.getInstance().addConnectionListener(listener);
        // Must run before the getInt, saveInt and remove calls below, which all go through
        // PreferenceUtil.
        PreferenceUtil.init(this)  ;
        // -1 means today has no entry yet, so the first launch of a day stores 1 and removes
        // yesterday's entry; a value already stored for today is left untouched on later launches.
        // Days that were skipped are not cleaned up, because only the previous day's key is
        // removed.
        if(PreferenceUtil.getInt(onceCardNormalKey,-1)==-1){
            PreferenceUtil.saveInt(onceCardNormalKey,1);
            PreferenceUtil.remove(preCardNormalKey);
        }
        if(PreferenceUtil.getInt(onceCardSwimKey,-1)==-1){
            PreferenceUtil.saveInt(onceCardSwimKey,1);
            PreferenceUtil.remove(preCardSwimKey);
        }
    }

    /**
     * Returns the value stored under today's normal key, or -1 if none exists; the swim getter
     * below works the same way with the swim key.
     */
    public int getCanUserCardNormal(){
       return PreferenceUtil.getInt(onceCardNormalKey,-1);
    }
    public int getCanUserCarSwim(){
        return PreferenceUtil.getInt(onceCardSwimKey,-1);
    }

    /**
     * The instance initializer below runs before onCreate, so the listener already exists when
     * onCreate registers it with the chat client.
     */
    private EMConnectionListener listener;
    {
        listener = new EMConnectionListener() {
            @Override
            public void onConnected() {
                Log.e("huanxin","onconnected: 已登录");
            }

            @Override
            public void onDisconnected(int i) {
                Log.e("huanxin","onDisconnected: " + i);
                // A disconnect while islogin is false is only logged; the login screen is opened
                // only for a logged-in user whose account was signed in elsewhere.
                if(islogin){
                    if(i== EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        Log.e("huanxin","onDisconnected: 你的账号在其他地方登录");
                        //异地登入 提示
                        Intent intent =new Intent(MyApplication.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ACTIVITY_NEW_TASK, set above, is needed because the activity is
                        // started from the Application context rather than from an activity; the
                        // "logout" action tells LoginActivity why it was opened.
                        intent.setAction("logout");
                        startActivity(intent);
                    }else {
                        Log.e("huanxin","onDisconnected: ====");
                    }
                }
            }
        };
    }

    /**
     * 关闭自动登录
     * @return
     */
    private EMOptions initOptions(){
        EMOptions options = new EMOptions();
        // With auto-login off, the client does not restore the previous chat session when init
        // runs.
        options.setAutoLogin(false);
        return options;
    }

    private void initShare() {
        // Initializes the share API with the application context before the platform keys below
        // are set.
        UMShareAPI.get(this);
        {
            //各个平台的配置
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            //微信 appid appsecret
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            // QQ和Qzone appid appkey
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
            // 新浪微博 appkey appsecret

            Config.DEBUG = true;
            //开启线程池
            QueuedWork.isUseThreadPool = true;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this removal happens only in
        // emulated environments.
        EMClient.getInstance().removeConnectionListener(listener);
        Log.e("huanxin","onDisconnected: 退出登录");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only a process about to be killed ends the chat session.
        if (level >= TRIM_MEMORY_COMPLETE) {
            EMClient.getInstance().logout(true);
        }
    }

    //单例模式
    public static synchronized MyApplication getmInstance() {
        // Returns the instance assigned in onCreate; it is null until onCreate has run.
        return mInstance;
    }

    private void trackCurrentActivity(){
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume is handled, so AppManager holds the most recently resumed activity;
                // nothing clears it on pause or destroy.
                AppManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
