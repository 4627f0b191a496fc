/*
 * Shows the two-part choice as a modal AlertDialog built from R.layout.sort_dialog. newInstance
 * stores the preselected radio-button ids in the fragment arguments, so a recreated dialog shows
 * the same choice. onCreateDialog reads those ids back, checks them, and on OK reports the ids
 * that are checked at that moment. Cancel and dismiss report nothing.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.file.pitch.R;

/**
 * Sort choice of the browse and app lists: a field (ids c1 default, d1, b1, e1) and an order
 * (Y0 descending, Z0 ascending); OK hands both ids to the listener.
 */
public class SortDialogFragment extends DialogFragment {
    /**
     * Argument keys; both values are view ids of radio buttons, not positions.
     */
    private static final String ARG_FIELD = "sort_field";
    private static final String ARG_ORDER = "sort_order";

    public interface OnSortSelectedListener {
        void onSortSelected(int sortFieldId, int sortOrderId);
    }

    /**
     * The listener is a plain field and is not kept in the arguments. While it is null, OK only
     * closes the dialog.
     */
    private OnSortSelectedListener listener;

    public static SortDialogFragment newInstance(int fieldId, int orderId) {
        SortDialogFragment fragment = new SortDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FIELD, fieldId);
        args.putInt(ARG_ORDER, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The parent is null because the AlertDialog places the view itself through setView.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.sort_dialog, null);
        RadioGroup fields = view.findViewById(R.id.sort_fields);
        RadioGroup orders = view.findViewById(R.id.sort_orders);
        Bundle args = requireArguments();
        // A missing argument falls back to the defaults passed as getInt's second parameter.
        fields.check(args.getInt(ARG_FIELD, R.id.c1));
        orders.check(args.getInt(ARG_ORDER, R.id.Y0));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sort_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // getCheckedRadioButtonId returns -1 for a group with no checked button,
                        // so either argument can be -1.
                        listener.onSortSelected(fields.getCheckedRadioButtonId(), orders.getCheckedRadioButtonId());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
