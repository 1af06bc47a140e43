/*
 * A privacy consent dialog that back presses and outside touches cannot close. Its text links the
 * policy title to PrivacyPolicyActivity, and two buttons report the user's choice to an optional
 * ResultCallback set through setConfirmListener. The activity passed in is kept so the link can
 * start the policy screen.
 */
package app.exam.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.ui.PrivacyPolicyActivity;

import app.exam.common.ResultCallback;
import app.exam.databinding.PrivacyDialogBinding;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    public final PrivacyDialogBinding binding;
    public final BaseActivity activity;
    public ResultCallback<Object> confirmListener;

    public PrivacyDialog(@NonNull BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The tip text and the link color are read from the application context.
        final Application app = Utils.getApp();
        String content = app.getString(R.string.privacy_tip);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        String title = "《隐私协议》";
        int keyLength = title.length();
        ClickableSpan span = new ClickableSpan() {
            // Because super is not called, only this color is applied, without the default link
            // styling such as the underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(app, R.color.color_subtitle));
            }

            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            }
        };
        // privacy_tip must contain the title, since the span range starts at its first occurrence.
        // Example: a title at index 10 with length 6 gives a span from 10 to 16.
        int index = content.indexOf(title);
        ssb.setSpan(span, index, index + keyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding = PrivacyDialogBinding.inflate(getLayoutInflater());
        binding.privacyText.setText(ssb);
        // LinkMovementMethod is what routes taps on the span to its onClick.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // Agree calls onResult and disagree calls onConfirm, both with "". The listener tells them
        // apart by method. Disagree calls its listener before closing every screen, while agree
        // dismisses first.
        binding.disagreeButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm("");
            }
            ActivityUtils.finishAllActivities(true);
            dismiss();
        });
        binding.agreeButton.setOnClickListener(this);
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // Example: at 3x density 40dp is 120px, and on a 1080px wide screen the margin becomes 120
        // / 1080, about 0.11.
        WindowManager.LayoutParams params = window.getAttributes();
        // horizontalMargin is a fraction of the screen's width: 40dp of it.
        params.horizontalMargin = SizeUtils.dp2px(40.0F) / (float) activity.getResources().getDisplayMetrics().widthPixels;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Only the agree button is registered with this listener, so every click that reaches here
     * counts as agreement.
     */
    @Override
    public void onClick(View v) {
        // This key is written only on agree. Disagree leaves it untouched.
        SPUtils.getInstance().put("TIPPRIVACYDIALOG1006000", true);
        dismiss();
        if (confirmListener != null) {
            confirmListener.onResult("");
        }
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Must be set before the user taps. With no listener, both buttons still dismiss, and disagree
     * still closes all activities.
     */
    public void setConfirmListener(ResultCallback<Object> confirmListener) {
        this.confirmListener = confirmListener;
    }
}
