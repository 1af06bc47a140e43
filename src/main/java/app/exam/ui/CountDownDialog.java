/*
 * A countdown dialog with one confirm button, whose click handler the caller passes in, that back
 * presses and outside touches cannot close. The caller creates it, then calls updateCountDown with
 * the remaining milliseconds on each tick to refresh the text. The binding is public, so callers
 * can reach its other views.
 */
package app.exam.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.exam.databinding.CountDownDialogBinding;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

public class CountDownDialog extends Dialog {

    public CountDownDialogBinding binding;

    public CountDownDialog(@NonNull Context context, View.OnClickListener confirmClick) {
        super(context);
        binding = CountDownDialogBinding.inflate(getLayoutInflater());
        binding.confirmButton.setOnClickListener(confirmClick);
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is sized after setContentView: full screen width and the content's height.
        params.horizontalMargin = SizeUtils.dp2px(21.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void updateCountDown(long millis) {
        String formatStr = TimeUtils.millis2String(millis, "mm:ss");
        LogUtils.dTag("countDown", formatStr);
        binding.countDownText.setText(formatStr);
    }
}
