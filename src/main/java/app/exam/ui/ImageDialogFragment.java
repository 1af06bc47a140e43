/*
 * A full-screen dialog without a title that shows one drawable and closes when it is tapped.
 * Callers set imageResId before show. isShowing blocks a second show until onDismiss clears it, so
 * one instance can be reused across repeated taps.
 */
package app.exam.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.draveto.jiakao.R;

import app.exam.databinding.ImageDialogBinding;

public class ImageDialogFragment extends DialogFragment {

    public int imageResId;
    public boolean isShowing;

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ImageDialogBinding dialogBinding = ImageDialogBinding.inflate(inflater);
        // A missing resource is only logged, and the image stays clickable, so the dialog can
        // still be closed.
        try {
            dialogBinding.imageView.setImageResource(imageResId);
        } catch (Resources.NotFoundException e) {
            LogUtils.e(e.getMessage());
        }
        dialogBinding.imageView.setOnClickListener(v -> dismiss());
        return dialogBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reset here so the next show call goes through.
        isShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Calls made while the dialog is already showing are ignored, so the same fragment is
        // never added twice.
        if (!isShowing) {
            isShowing = true;
            super.show(manager, tag);
        }
    }

}
