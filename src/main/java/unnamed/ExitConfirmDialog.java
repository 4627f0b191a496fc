/*
 * A static ready flag, set by preload, decides whether shouldShow allows the dialog. Each instance
 * sends the chosen button to its listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sweep.ease.app.R;

/** The exit question on the main screen: the answer goes to the result listener. */
public class ExitConfirmDialog extends DialogFragment {

    public interface OnResultListener {
        void onResult(boolean confirm);
    }

    /**
     * Static, so it is shared by all instances and lasts for the process; it is false until
     * preload runs.
     */
    private static boolean ready;
    private OnResultListener listener;

    public static ExitConfirmDialog newInstance() {
        return new ExitConfirmDialog();
    }

    /** Called when the main screen is up: from then on Back asks first. */
    public static void preload(Context context) {
        // A null context turns the flag back off.
        ready = context != null;
    }

    public static boolean shouldShow(Context context) {
        return ready && context != null;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.a_exit_message)
                .setPositiveButton(R.string.a_exit_button, (dialog, which) -> answer(true))
                .setNegativeButton(R.string.cancel, (dialog, which) -> answer(false))
                .create();
    }

    /**
     * Without a listener the answer is dropped. The dialog still closes, since AlertDialog buttons
     * dismiss it.
     */
    private void answer(boolean confirm) {
        if (listener != null) {
            listener.onResult(confirm);
        }
    }
}
