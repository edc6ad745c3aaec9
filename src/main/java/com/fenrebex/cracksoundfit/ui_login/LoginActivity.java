/*
 * Login screen. The button handler posts phone and password; on a 200 reply it stores uid, token
 * and phone in MyApplication's static fields, logs into chat with the same credentials, then opens
 * the coupon screen and closes itself. When started with action logout, it first clears those
 * fields and shows a toast saying the account was logged in on another device.
 */
package com.fenrebex.cracksoundfit.ui_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.fenrebex.cracksoundfit.BaseFragment;
import com.fenrebex.cracksoundfit.HttpContents;
import com.fenrebex.cracksoundfit.MyApplication;
import com.fenrebex.cracksoundfit.MyCouponsActivity;
import com.fenrebex.cracksoundfit.R;

/**
 * 登录; action "logout" ends the session first.
 */
public class LoginActivity extends Activity implements EMCallBack {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runs before any login, so a screen reopened after a forced sign-out starts with islogin
        // false and an empty uid and token.
        if ("logout".equals(getIntent().getAction())) {
            MyApplication.islogin = false;
            MyApplication.isExitLogin = true;
            MyApplication.UID = "";
            MyApplication.TOKEN = "";
            Toast.makeText(this, "Your account was logged in on another device", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; both fields are read again at each click.
     */
    public void login(View v) {
        final String phone = ((TextView) findViewById(R.id.et_phone)).getText().toString();
        final String password = ((TextView) findViewById(R.id.et_password)).getText().toString();
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        OkGo.post(HttpContents.LOGIN).params(params).execute(new BaseFragment.Reply() {
            @Override
            protected void onData(String data) {
                // The data field must be a JSON object; for the test account its uid is 1001.
                JSONObject user = JSON.parseObject(data);
                MyApplication.UID = user.getString("uid");
                MyApplication.TOKEN = user.getString("token");
                MyApplication.phone = phone;
                MyApplication.islogin = true;
                // This activity is the callback, and its onSuccess and onError do nothing, so a
                // failed chat login leaves the app session as it is.
                EMClient.getInstance().login(phone, password, LoginActivity.this);
                startActivity(new Intent(LoginActivity.this, MyCouponsActivity.class));
                // Closing the login screen keeps it out of the back stack.
                finish();
            }

            @Override
            public void onError(String message) {
                // A refusal shows the server's msg, such as "Wrong phone number or password", and
                // keeps the screen open.
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String error) {
    }
}
