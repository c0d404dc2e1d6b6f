/*
 * Shares a static dialog slot and logs messages at error level under LoadSoActivity's tag.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AdsActivity extends Activity {
    public static AlertDialog HMSCoreDialog;

    public static void Demolog(String msg) {
        Log.e(LoadSoActivity.TAG, msg);
    }
}
