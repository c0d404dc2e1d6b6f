/*
 * Shows a full-screen loading screen, sets up the SDK through the application object, and five
 * seconds later starts the Huawei game-services init. When the init task succeeds, it opens
 * AppActivity and closes this loader. When it fails, it shows a blocking dialog chosen by status
 * code: the confirm button runs the init again and the exit button finishes the loader. An
 * anti-addiction callback passed into the init shows an exit prompt that cannot be cancelled,
 * sends the user home and ends the process. State is shared through static fields: act holds the
 * current loader for later callbacks, and appsClient and initTask hold the latest init.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.meltalix.xyx.hlxcxx.huawei.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LoadSoActivity extends Activity {
    /**
     * Set in onCreate. huaweiInit, AndroidExit and the failure dialog use it instead of this, so
     * they always act on the most recently created loader.
     */
    public static LoadSoActivity act;
    public static JosAppsClient appsClient;
    /**
     * Replaced on every huaweiInit call. Creat_HMSCore_init_Listener attaches listeners to
     * whatever task is stored here, so it must run after that assignment.
     */
    public static Task<Void> initTask;
    public static AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
    public static String TAG = "xxx";

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isLandScape resource chooses the orientation.
        if (getResources().getBoolean(R.bool.isLandScape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_load_so);
        Myapplication.app.initSDK();
        act = this;
        // The Handler is created on the main thread in onCreate, so the delayed Runnable also runs
        // on that thread, 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The user may have left the loader in the meantime.
                if (!LoadSoActivity.this.isDestroyed()) {
                    LoadSoActivity.this.huaweiInit();
                }
            }
        }, 5000L);
    }

    public void InitSuccess() {
        // Finishing the loader after starting the game means pressing back in the game does not
        // return to this screen.
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

    private void huaweiInit() {
        Log.e(TAG, "HMS Core初始化");
        // The client and the resource loader context are both bound to act, the current loader
        // instance.
        appsClient = JosApps.getJosAppsClient(act);
        ResourceLoaderUtil.setmContext(act);
        // AppParams pairs the default game auth params with the anti-addiction callback. The
        // returned task completes later, so its outcome is handled only through the listeners.
        initTask = appsClient.init(new AppParams(params, new AntiAddictionCallback() {
            @Override // com.huawei.hms.jos.AntiAddictionCallback
            public void onExit() {
                Log.e(LoadSoActivity.TAG, "退出游戏");
                LoadSoActivity.this.AndroidExit();
            }
        }));
        // This runs after initTask is assigned, so the listeners attach to this init rather than
        // to an earlier one.
        Creat_HMSCore_init_Listener();
    }

    public void AndroidExit() {
        // After a successful init the loader has finished, so the prompt opens on the game's activity.
        final Context host = act.isFinishing() ? Cocos2dxActivity.getContext() : act;
        new AlertDialog.Builder(host).setMessage("退出游戏").setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the search key so it cannot dismiss the dialog
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int id) {
                Intent home = new Intent("android.intent.action.MAIN");
                home.addCategory("android.intent.category.HOME");
                // The home screen opens in its own task before the process exits.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(home);
                // Once the home intent is sent, System.exit(0) ends the whole process, including
                // the game activity.
                System.exit(0);
            }
        }).show();
    }

    /**
     * Calling this again adds another pair of listeners to whichever task initTask holds at that
     * moment.
     */
    public void Creat_HMSCore_init_Listener() {
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override // com.huawei.hmf.tasks.OnSuccessListener
            public void onSuccess(Void aVoid) {
                Log.e(LoadSoActivity.TAG, "HMS Core服务初始化成功 | init success");
                LoadSoActivity.this.InitSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override // com.huawei.hmf.tasks.OnFailureListener
            public void onFailure(Exception e) {
                // Only ApiException carries a status code. Each known code gets its own title and
                // message. Any other code, for example 1234, appears inside the generic message.
                // Exceptions of other types get the unknown-error panel.
                if (e instanceof ApiException) {
                    int errCode = ((ApiException) e).getStatusCode();
                    if (errCode == 7401) {
                        AdsActivity.Demolog("玩家拒绝了协议");
                        LoadSoActivity.this.Show_HMS_Core_init_Panel("未同意联运协议", "同意华为联运协议方可进入游戏");
                    } else if (errCode == 7002) {
                        AdsActivity.Demolog("网络错误");
                        LoadSoActivity.this.Show_HMS_Core_init_Panel("网络错误", "请检查网络链接状态并重试");
                    } else if (errCode == 907135003) {
                        AdsActivity.Demolog("907135003 表示玩家取消HMS Core升级或组件升级\n初始化状态代码：" + errCode);
                        LoadSoActivity.this.Show_HMS_Core_init_Panel("HMS Core初始化失败", "请更新至最新版HMSCore服务进入游戏。");
                    } else {
                        LoadSoActivity.this.Show_HMS_Core_init_Panel("错误", "HMS Core服务初始化失败 " + errCode + " ，请重试");
                    }
                } else {
                    AdsActivity.Demolog("HMS Core初始化失败，连错误码都没有。");
                    LoadSoActivity.this.Show_HMS_Core_init_Panel("HMS Core初始化失败", "未知错误，请退出并重启游戏重试");
                }
            }
        });
    }

    private void Show_HMS_Core_init_Panel(String Title, String Msg) {
        // The dialog is kept in AdsActivity.HMSCoreDialog so the confirm handler can dismiss it.
        // It is built on act and cannot be closed with back or an outside tap.
        AdsActivity.HMSCoreDialog = new AlertDialog.Builder(act).setTitle(Title).setMessage(Msg).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the search key so it cannot dismiss the dialog.
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int id) {
                // Retrying starts a fresh init with a new task and new listeners before this
                // dialog closes. If that init also fails, another panel opens.
                LoadSoActivity.this.huaweiInit();
                AdsActivity.HMSCoreDialog.dismiss();
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int id) {
                // Exiting here only finishes the loader. Unlike AndroidExit, it does not call
                // System.exit.
                LoadSoActivity.this.finish();
            }
        }).show();
    }
}
