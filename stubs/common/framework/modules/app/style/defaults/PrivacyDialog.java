// Stand-in for common.framework's PrivacyDialog (not served): asks consent to the privacy policy.
package common.framework.modules.app.style.defaults;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.draveto.jiakao.R;

public class PrivacyDialog extends DialogFragment {
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.smartapp_privacy_title)
                .setMessage(R.string.smartapp_privacy_message)
                .setPositiveButton(R.string.smartapp_privacy_agree, (d, which) -> {
                    if (listener != null) {
                        listener.onAgree();
                    }
                })
                .setNegativeButton(R.string.smartapp_privacy_disagree, (d, which) -> {
                    if (listener != null) {
                        listener.onDisagree();
                    }
                })
                .create();
    }

    public interface Listener {
        void onAgree();

        void onDisagree();
    }
}
