/*
 * Dialog that asks for a line of text and passes it to an InputCallback when confirmed. The
 * constructor builds the views once. showFor shows the dialog and then applies the mode chosen by
 * setInputType. Mode 0 shows a spinner whose selected item is appended to the entered text. Any
 * other mode hides the spinner and appends nothing. Cancel or a tap outside dismisses without
 * calling back.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.List;

public class InputDialog extends Dialog {
    private Context context;
    private Spinner typeSpinner;
    private TextView titleView, subtitleView, cancelButton, confirmButton;
    private EditText inputField;

    private Activity ownerActivity;
    /**
     * May stay null, in which case confirming only dismisses the dialog.
     */
    private InputCallback listener;
    /**
     * Read only in setupContent, so it must be set before showFor to take effect.
     */
    private int inputType = 0;
    private List<String> options = new ArrayList<>();
    /**
     * Appended to the confirmed text; replaced on each spinner selection and cleared to empty for
     * modes other than 0.
     */
    private String suffix = StringDecoder.decode("", "");

    public InputDialog(@NonNull Context context) {
        this(context, R.style.zg);
    }

    /**
     * All views are looked up here, so the layout must contain every one of these ids. The
     * transparent window background and full-width, wrap-height layout let the inflated view draw
     * its own frame.
     */
    public InputDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        View view = View.inflate(context, R.layout.cm, null);
        setContentView(view);
        titleView = view.findViewById(R.id.aaj);
        inputField = view.findViewById(R.id.mr);
        subtitleView = view.findViewById(R.id.a_s);
        cancelButton = view.findViewById(R.id.a_o);
        confirmButton = view.findViewById(R.id.a_r);
        typeSpinner = view.findViewById(R.id.a66);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Spinner entries come from a string-array resource, and the chosen entry's text becomes
        // the suffix.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context, R.array.d, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selection for later; nothing is sent until confirm is pressed.
                suffix = adapter.getItem(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Called after each show, so it resets title, hint, focus, spinner visibility and button
     * listeners each time rather than once in the constructor.
     */
    private void setupContent() {
        if (inputType == 0) {
            titleView.setText(StringDecoder.decode("", ""));
            inputField.setHint(StringDecoder.decode("", ""));
        } else {
            titleView.setText(StringDecoder.decode("", ""));
            inputField.setHint(StringDecoder.decode("", ""));
        }
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        inputField.setSelection(0);
        // Clearing the suffix for other modes keeps a value from an earlier mode-0 selection from
        // leaking into the result.
        if (inputType == 0) {
            typeSpinner.setVisibility(View.VISIBLE);
        } else {
            typeSpinner.setVisibility(View.GONE);
            suffix = "";
        }
        ((InputMethodManager) inputField.getContext().getSystemService(StringDecoder.decode("", ""))).showSoftInput(inputField, 0);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // Leading and trailing spaces are trimmed before the suffix is added. For
                    // example, " 42 " with selected item "S" gives "42S", and in a mode other than
                    // 0 it gives "42".
                    listener.onInput(inputField.getText().toString().trim() + suffix);
                }
                dismiss();
            }
        });
    }

    /**
     * Does nothing for a null or finishing activity, which avoids showing a dialog over a window
     * that is going away. Content is set up only after show().
     */
    public void showFor(Activity activity) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        ownerActivity = activity;
        show();
        setupContent();
    }

    public void setListener(InputCallback listener) {
        this.listener = listener;
    }

    /**
     * Only 0 is treated specially; every other value selects the second mode.
     */
    public void setInputType(int type) {
        inputType = type;
    }
}
