/*
 * Robolectric tests that run the real screens against a local Python server started once per
 * class. The login helper fills in and clicks the login form, then waits for a finish or a toast.
 * With an action, it builds MyCouponsActivity from the intent that login started. await idles the
 * main looper while polling, because replies are posted there.
 */
package com.fenrebex.cracksoundfit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrebex.cracksoundfit.network.AppManager;
import com.fenrebex.cracksoundfit.ui_login.LoginActivity;
import com.fenrebex.cracksoundfit.utils.PreferenceUtil;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Login and the coupon screens, against stubs/server.py on stubs/data.json. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Account that has coupons and once-cards; 123456 is its accepted password.
     */
    static final String USER = "13800000001";
    /**
     * Shared with StartExample; replaced by every login call that passes an action.
     */
    static MyCouponsActivity activity;
    private static Process server;
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/server.py", "stubs/data.json").inheritIO().start();
        // Gives the server time to start listening; requests sent earlier fail with a connection
        // error.
        Thread.sleep(1000);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroyForcibly().waitFor();
    }

    @Before
    public void logOut() {
        // MyApplication's fields are static, so one test's login would otherwise reach the next.
        MyApplication.islogin = false;
        MyApplication.UID = "";
    }

    static void await(BooleanSupplier done) {
        // Runs at most 200 rounds with a 50 ms real sleep each, about 10 s in all; the sleep lets
        // the HTTP thread finish, and the idle runs the reply it posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50_000_000);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in; with an action, opens the coupons screen. */
    static LoginActivity login(String phone, String password, String action) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Cleared so that an older toast cannot end the wait early.
        ShadowToast.reset();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (action != null) {
            // Login must have succeeded, since the started intent is reused; the action decides
            // how MyCouponsActivity opens.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            activity = Robolectric.buildActivity(MyCouponsActivity.class, intent.setAction(action)).setup().get();
        }
        return login;
    }

    static List<String> rows(int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Counts laid-out child views rather than adapter items, so an empty view counts as one
        // row; each row must be a TextView, and a missing list gives no rows.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void firstStartOfTheDayAllowsOneCardAndDropsYesterday() {
        PreferenceUtil.remove(MyApplication.onceCardNormalKey);
        PreferenceUtil.saveInt(MyApplication.preCardNormalKey, 0);
        app.onCreate();
        app.onTerminate();
        // After one start and end of the app, the two getters must multiply to 1, and
        // preCardNormalKey must read as -1, the default for an absent key.
        assertEquals(1, app.getCanUserCardNormal() * app.getCanUserCarSwim());
        assertEquals(-1, PreferenceUtil.getInt(MyApplication.preCardNormalKey, -1));
    }

    @Test
    public void resumedActivityIsCurrent() {
        assertSame(Robolectric.setupActivity(LoginActivity.class), AppManager.getInstance().getCurrentActivity());
    }

    @Test
    public void loginKeepsSessionAndOpensCoupons() {
        // A wrong password must keep the login screen open with islogin false, and show the
        // server's message as the toast.
        assertFalse(login(USER, "wrong", null).isFinishing() || MyApplication.islogin);
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertTrue(login(USER, "123456", null).isFinishing() && MyApplication.islogin && EMClient.getInstance().isConnected());
        assertEquals("1001", MyApplication.UID);
        assertEquals(MyCouponsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOnAnotherDeviceEndsSession() {
        // A drop comes before the login; login must then still open the coupon screen.
        EMClient.getInstance().drop(EMError.USER_LOGIN_ANOTHER_DEVICE);
        login(USER, "123456", "");
        // Other error codes must start no activity.
        EMClient.getInstance().drop(2);
        assertNull(shadowOf(app).getNextStartedActivity());
        EMClient.getInstance().drop(EMError.USER_LOGIN_ANOTHER_DEVICE);
        // After login, the another-device code starts LoginActivity with action logout, whose
        // onCreate clears the session.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertTrue("logout".equals(intent.getAction()) && !MyApplication.islogin && MyApplication.isExitLogin && (MyApplication.UID + MyApplication.TOKEN).isEmpty());
        assertEquals("Your account was logged in on another device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trimMemoryLogsChatOut() {
        login(USER, "123456", null);
        app.onTrimMemory(MyApplication.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(EMClient.getInstance().isConnected());
        app.onTrimMemory(MyApplication.TRIM_MEMORY_COMPLETE);
        assertFalse(EMClient.getInstance().isConnected());
    }

    @Test
    public void usableTabPagesAndRefreshes() {
        login(USER, "123456", "");
        await(() -> rows(R.id.coupons_recycle).size() == 10 && rows(R.id.recyclerView_card).size() == 1);
        assertEquals("¥6  until 2099-12-31 23:59:59", rows(R.id.coupons_recycle).get(0));
        assertEquals("[Swim card  until 2099-06-30 22:00:00]", rows(R.id.recyclerView_card).toString());
        // Scrolling past the end leaves no room to move down, which calls upLoadMore; page 2 adds
        // one coupon.
        activity.findViewById(R.id.scroll_view).scrollTo(0, 5000);
        await(() -> rows(R.id.coupons_recycle).size() == 11);
        ((BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).downRefreshMore();
        // Back on page 1, ten distinct rows show that the list was cleared rather than appended
        // to.
        await(() -> rows(R.id.coupons_recycle).size() == 10);
        assertEquals(10, new HashSet<>(rows(R.id.coupons_recycle)).size());
    }

    @Test
    public void expiredTabListsExpired() {
        login(USER, "123456", "");
        activity.findViewById(R.id.tab_expired).performClick();
        await(() -> rows(R.id.expire_recycle).size() == 1 && rows(R.id.recyclerView_card).size() == 1);
        assertEquals("[Gym card  until 2020-06-30 22:00:00]", rows(R.id.recyclerView_card).toString());
        // A once-card reply after the coupon page leaves the page in place.
        ((BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getSuccess("[]", 1);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.expire_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void userWithoutCouponsSeesEmptyView() {
        // This account has no coupons, so the adapter's empty view is the only row.
        login("13800000002", "654321", "");
        await(() -> !rows(R.id.coupons_recycle).isEmpty());
        assertEquals("[No coupons]", rows(R.id.coupons_recycle).toString());
    }

    @Test
    public void chooseModeHidesOnceCards() {
        login(USER, "123456", "choose");
        await(() -> rows(R.id.coupons_recycle).size() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView_card).getVisibility());
    }

    @Test
    public void refusedRequestShowsMessageAndStopsRefresh() {
        // With no login the server refuses page 1; onError shows its msg, and judgeStopRefresh(1)
        // ends the spinner that setRefresh started.
        SwipeRefreshLayout refresh = Robolectric.setupActivity(MyCouponsActivity.class).findViewById(R.id.refresh_layout);
        await(() -> !refresh.isRefreshing());
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
    }
}
