/*
 * Dialog fragment showing an icon, a message and two buttons. The positive button tries to open
 * this app's store page through a market: URI, and the negative button only closes the dialog.
 */
package com.normelia.file.app.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sweep.ease.app.R;

/** Asks the user to rate the app; "Rate" opens the app's page in the store. */
public class RatingDialogFragment extends DialogFragment {

    public static RatingDialogFragment newInstance() {
        return new RatingDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built in onCreateDialog, so the fragment manager can recreate the dialog after a
        // configuration change.
        return new AlertDialog.Builder(requireContext())
                .setIcon(R.mipmap.h)
                .setMessage(R.string.a_rate_message)
                .setPositiveButton(R.string.a_rate_button, (dialog, which) -> openStore())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void openStore() {
        // Any failure to start the store, such as no app for market: links, is ignored, and the
        // tap then does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireContext().getPackageName())));
        } catch (Exception ignored) {
        }
    }
}
