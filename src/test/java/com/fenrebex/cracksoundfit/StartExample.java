/*
 * Uses AppTest's helpers but not its @BeforeClass, so nothing here starts the server; it prints
 * the usable lists and then the expired lists.
 */
package com.fenrebex.cracksoundfit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone's part of a start, with stubs/server.py started by hand. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        AppTest.login(AppTest.USER, "123456", "");
        print(R.id.coupons_recycle);
        AppTest.activity.findViewById(R.id.tab_expired).performClick();
        print(R.id.expire_recycle);
    }

    private static void print(int coupons) {
        // Waits until both the given list and the once-card list have rows, then prints the
        // once-cards first.
        AppTest.await(() -> !AppTest.rows(coupons).isEmpty() && !AppTest.rows(R.id.recyclerView_card).isEmpty());
        System.out.println(AppTest.rows(R.id.recyclerView_card) + "\n" + AppTest.rows(coupons));
    }
}
