// Stand-in for HMS Core's game init parameters.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    private final AntiAddictionCallback callback;

    /**
     * authParams is dropped here; HMS Core's AppParams keeps it.
     */
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback callback) {
        this.callback = callback;
    }

    public AntiAddictionCallback getAntiAddictionCallback() {
        return callback;
    }
}
