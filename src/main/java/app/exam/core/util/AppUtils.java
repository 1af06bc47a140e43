/*
 * Static helpers shared by the screens, holding no instance state. The one mutable field,
 * lastClickTime, is a single debounce clock for every caller, so a tap on one screen can swallow a
 * quick tap on another. clearProgress ties the PrefKeys preference keys to the done states in the
 * user database. submitFeedback moves from the network thread to the main thread before any toast
 * or callback.
 */
package app.exam.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.draveto.jiakao.R;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ExamineQuestion;
import com.draveto.jiakao.greendao.DoneQuestionDao;
import com.draveto.jiakao.vip.datemodel.CallBackWithUi;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.exam.common.PrefKeys;
import app.exam.common.ResultCallback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUtils {

    /**
     * 两次点击间隔不能少于500ms
     */
    public static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at minus the delay so the first call always passes. With elapsedRealtime 0, 0 -
     * (-500) = 500, which is not below 500.
     */
    public static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 统计事件
     */
    public static void trackEvent(String eventId) {
        MobclickAgent.onEvent(Utils.getApp(), eventId);
    }

    /**
     * True when this click follows the last accepted one within MIN_CLICK_DELAY_TIME.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // For example, if the last accepted tap was at 1000 ms, a tap at 1300 gives 300 < 500 and
        // is rejected without moving lastClickTime. A tap at 1500 gives 500 and is accepted.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Clears the current subject's progress of sequence (4) or random (5) practice: the progress
     * label, the position, the random seed and the stored done states of its questions.
     */
    public static void clearProgress(int mode) {
        // Any mode other than 4 is treated as random practice.
        boolean ordered = mode == 4;
        SPUtils sp = SPUtils.getInstance();
        sp.put(ordered ? PrefKeys.orderedProgressKey() : PrefKeys.randomProgressKey(), "");
        sp.put(ordered ? PrefKeys.orderedPositionKey() : PrefKeys.randomPositionKey(), 0);
        // Only random practice keeps a seed, so only that mode resets one here.
        if (!ordered) {
            sp.put(PrefKeys.seedPrefKey(), 0L);
        }
        // Collects every question id of the current subject's bank, so the delete below touches
        // only this subject's done states and not those of the other subject.
        List<Long> qids = new ArrayList<>();
        for (ExamineQuestion question : DaoManager.getInstance().getPortalDao().getQuestionDao().loadAll()) {
            qids.add(question.qid);
        }
        DoneQuestionDao doneDao = DaoManager.getInstance().getDaoSession().getDoneDao();
        // Order type 1 selects sequence done states and 2 selects random ones, matching the mode
        // chosen above.
        List<DoneQuestion> done = doneDao.queryBuilder().where(DoneQuestionDao.Properties.Order_type.eq(ordered ? 1 : 2),
                DoneQuestionDao.Properties.Qid.in(qids)).build().list();
        // Deletes in one transaction, so either all of these done states are removed or none are.
        doneDao.deleteInTx(done);
    }

    public static void showDialog(Dialog dialog) {
        // Keeps show from being called on a dialog that is already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens the app's page in an app store; marketPkg picks one store, "" lets the user choose.
     */
    public static void openAppStore(Activity activity, String appPkg, String marketPkg) {
        // The market scheme needs an installed app that handles it; with none, startActivity
        // throws and the catch below shows a toast instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未找到应用市场");
        }
    }

    /**
     * Posts the feedback form to the feedback server that R.string.feedback_url names. The
     * callback gets the server's answer on the main thread; a failure only shows a toast.
     */
    public static void submitFeedback(String content, String contact, ResultCallback<String> callback) {
        // Bound to the main looper, so the posts from the network callback run on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(Utils.getApp().getString(R.string.feedback_url))
                .post(new FormBody.Builder().add("content", content).add("contact", contact).build())
                .build();
        // A new client for each call; enqueue runs the request off the calling thread.
        new OkHttpClient().newCall(request).enqueue(new CallBackWithUi() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> showToast("提交失败，请稍后重试"));
            }

            @Override
            public void onResponseWithUi(Call call, Response response) throws IOException {
                // The body is read on the network thread before posting, since reading it does
                // I/O.
                String body = response.body().string();
                main.post(() -> {
                    showToast("感谢您的反馈");
                    callback.onResult(body);
                });
            }
        });
    }

    public static String formatPercent(float percent) {
        // Gives at most one decimal and no trailing zero: 92.5f gives "92.5", and 90f gives "90".
        return new DecimalFormat("0.#").format(percent);
    }

    public static String indexToLetter(int index) {
        // For example, 0 gives "A" and 3 gives "D". There is no range check, so 4 gives "E".
        return String.valueOf((char) ('A' + index));
    }

    /**
     * The answer code of ExamineQuestion.answer ('A' to 'D') to the option index 0 to 3.
     */
    public static int charToIndex(char answerCode) {
        // For example, 'C' gives 2; a lower-case or later letter gives a value outside 0 to 3.
        return answerCode - 'A';
    }

    /**
     * A question picture's drawable id, 0 when there is none.
     */
    public static int getResId(String name) {
        // Looks the name up among this package's drawables at run time, so it must match a
        // drawable name exactly.
        return Utils.getApp().getResources().getIdentifier(name, "drawable", Utils.getApp().getPackageName());
    }
}
