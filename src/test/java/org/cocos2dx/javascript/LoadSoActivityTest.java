/*
 * Robolectric tests of LoadSoActivity's launch flow: a landscape full-screen start, HMS Core init
 * five seconds later, then either AppActivity starting or a failure panel chosen by error code,
 * with retry and exit buttons. The stub Task stands in for HMS Core: setResult and setException
 * fire the listeners LoadSoActivity registered. State is shared through static fields on
 * LoadSoActivity and AdsActivity, which each test clears first. The anti-addiction exit callback
 * is checked both before and after the game activity exists.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoadSoActivityTest {

    /**
     * Statics outlive each activity, so without this a task or dialog left by an earlier test or
     * loop case would be asserted on instead of the new one.
     */
    @Before
    public void resetStatics() {
        LoadSoActivity.initTask = null;
        LoadSoActivity.appsClient = null;
        AdsActivity.HMSCoreDialog = null;
    }

    private static LoadSoActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start and resume.
        return Robolectric.buildActivity(LoadSoActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks falling due within the window while advancing the fake clock;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static LoadSoActivity launchAndInit() {
        LoadSoActivity activity = launch();
        // Five seconds reaches the delayed init, so initTask is set on return.
        idle(5000);
        return activity;
    }

    private static void assertGameStarted(LoadSoActivity activity) {
        // Consumes the recorded start intent, so a second call would not see it again.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog failWith(Exception e) {
        // The stub fires the failure listener synchronously; idle(0) then runs anything that
        // listener posted.
        LoadSoActivity.initTask.setException(e);
        idle(0);
        AlertDialog dialog = AdsActivity.HMSCoreDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void launchGoesLandscapeFullScreenAndInitsAfterFiveSeconds() {
        long start = SystemClock.uptimeMillis();
        LoadSoActivity activity = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Idles just to 4999 ms after start whatever launch itself took; if launch took 30 ms this
        // idles 4969 ms, so the next 1 ms lands exactly on 5000.
        idle(start + 4999 - SystemClock.uptimeMillis());
        assertNull(LoadSoActivity.initTask);
        idle(1);
        assertNotNull(LoadSoActivity.initTask);
    }

    @Test
    public void initSuccessStartsGame() {
        LoadSoActivity activity = launchAndInit();
        LoadSoActivity.initTask.setResult(null);
        assertGameStarted(activity);
    }

    @Test
    public void initFailureShowsPanelByErrorCode() {
        // Columns: exception, expected title, expected message, and a log substring, or null to
        // skip the log check.
        Object[][] cases = {
            {new ApiException(7401), "未同意联运协议", "同意华为联运协议方可进入游戏", "玩家拒绝了协议"},
            {new ApiException(7002), "网络错误", "请检查网络链接状态并重试", "网络错误"},
            {new ApiException(907135003), "HMS Core初始化失败", "请更新至最新版HMSCore服务进入游戏。", "907135003 表示"},
            {new ApiException(1234), "错误", "HMS Core服务初始化失败 1234 ，请重试", null},
            {new IllegalStateException(), "HMS Core初始化失败", "未知错误，请退出并重启游戏重试", "连错误码都没有"},
        };
        for (Object[] c : cases) {
            // @Before runs once per test method, so each case clears the statics itself.
            resetStatics();
            // Clearing logs stops an earlier case's message from matching this case's check.
            ShadowLog.clear();
            launchAndInit();
            AlertDialog dialog = failWith((Exception) c[0]);
            assertEquals(c[1], shadowOf(dialog).getTitle().toString());
            assertEquals(c[2], shadowOf(dialog).getMessage().toString());
            if (c[3] != null) {
                assertTrue(ShadowLog.getLogsForTag(LoadSoActivity.TAG).stream()
                        .anyMatch(log -> log.msg.contains((String) c[3])));
            }
        }
    }

    @Test
    public void panelRetriesAndExits() {
        LoadSoActivity activity = launchAndInit();
        // Kept to prove that retry issues a new init task rather than reusing this one.
        Task<Void> first = LoadSoActivity.initTask;
        AlertDialog dialog = failWith(new ApiException(7002));
        // The positive button retries init; the negative one, below, exits.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNotSame(first, LoadSoActivity.initTask);
        LoadSoActivity.initTask.setResult(null);
        assertGameStarted(activity);

        activity = launchAndInit();
        failWith(new ApiException(7002)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        // Exit finishes the loader without starting AppActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void antiAddictionExitShowsExitDialog() {
        launchAndInit();
        // The stub AppParams hands back the callback LoadSoActivity passed to init, so calling
        // onExit plays HMS Core asking the game to quit.
        LoadSoActivity.appsClient.getAppParams().getAntiAddictionCallback().onExit();
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // A full down and up of the search key must leave the dialog showing, on top of it not
        // being cancelable.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
        idle(0);
        assertTrue(dialog.isShowing());

        LoadSoActivity.initTask.setResult(null);
        // Creating the stub Cocos2dxActivity stores it as the engine's static context.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        LoadSoActivity.appsClient.getAppParams().getAntiAddictionCallback().onExit();
        idle(0);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the game activity, not the finished loader, so its base
        // context is unwrapped to compare.
        assertSame(game, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}
