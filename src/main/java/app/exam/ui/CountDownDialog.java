package app.exam.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import d.a.a.d.e0;
import d.a.a.d.h_2;
import d.a.a.d.r;
import app.exam.databinding.CountDownDialogBinding;

/**
 * Back presses and outside taps never close it. Closing is left to confirmClick.
 */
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
        // Changes to params take effect only when setAttributes writes them back.
        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalMargin = h_2.a(21.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void updateCountDown(long minute) {
        String timeStringRule = "mm:ss";
        String formatStr = e0.a(minute, timeStringRule);
        r.a("countDown", new Object[]{formatStr});
        binding.countDownText.setText(formatStr);
    }
}
