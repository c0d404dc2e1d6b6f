/*
 * Stores the Application statically when created; initSDK, called separately, starts the Huawei
 * ads SDK with it.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.huawei.hms.ads.HwAds;

public class Myapplication extends Application {
    public static Myapplication app;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public void initSDK() {
        HwAds.init(this);
    }
}
