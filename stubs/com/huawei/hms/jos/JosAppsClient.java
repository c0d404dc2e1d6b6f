// Stand-in for HMS Core's game service client. No HMS Core runs here, so the task that init
// returns stays pending until whoever plays HMS Core completes it.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    private AppParams appParams;

    public Task<Void> init(AppParams appParams) {
        this.appParams = appParams;
        return new Task<>();
    }

    public AppParams getAppParams() {
        return appParams;
    }
}
