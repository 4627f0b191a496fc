/*
 * Binds the file info dialog's layout: name, date, size and path texts, plus two buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sweep.ease.app.R;

/** View binding of R.layout.dialog_file_info (FileInfoDialogFragment). */
public final class DialogFileInfoBinding implements ViewBinding {
    private final View root;
    public final TextView fileName;
    public final TextView fileDate;
    public final TextView fileSize;
    public final TextView filePath;
    public final View cancelButton;
    public final View deleteButton;

    /**
     * These are plain findViewById calls with no check. A missing view leaves its field null,
     * unlike the bindings that use BindingViews. deleteButton is the view with id info_open.
     */
    private DialogFileInfoBinding(View root) {
        this.root = root;
        fileName = root.findViewById(R.id.info_name);
        fileDate = root.findViewById(R.id.info_date);
        fileSize = root.findViewById(R.id.info_size);
        filePath = root.findViewById(R.id.info_path);
        cancelButton = root.findViewById(R.id.info_cancel);
        deleteButton = root.findViewById(R.id.info_open);
    }

    public static DialogFileInfoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the dialog is expected to take the root as its content.
        return new DialogFileInfoBinding(inflater.inflate(R.layout.dialog_file_info, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
