/*
 * Coupon screen with two tabs that share one container; onCreate opens the usable tab.
 */
package com.fenrebex.cracksoundfit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenrebex.cracksoundfit.fragments.ExpireCouposFragment;
import com.fenrebex.cracksoundfit.fragments.MyCouponsFragment;

/**
 * 优惠券
 */
public class MyCouponsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        showTab(findViewById(R.id.tab_usable));
    }

    /**
     * Any view other than tab_usable selects the expired list; each call builds a fresh fragment
     * and replaces the current one, so list state is not kept across switches.
     */
    public void showTab(View tab) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, tab.getId() == R.id.tab_usable ? new MyCouponsFragment() : new ExpireCouposFragment())
                .commit();
    }
}
