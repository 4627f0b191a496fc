/*
 * Holds the views of the large-file screen, each found once by findViewById in the inflated root:
 * a RecyclerView for the list, a type icon, select-all controls, a delete button and category
 * texts. inflate creates the layout with no parent, and the caller adds getRoot() to its
 * container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sweep.ease.app.R;

/** View binding of R.layout.fragment_large_file (LargeFileFragment). */
public final class FragmentLargeFileBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final ImageView icon;
    public final View selectAllButton;
    public final TextView deleteButton;
    public final TextView categoryValue;
    public final TextView categoryUnit;
    public final TextView summary;
    public final CompoundButton selectAllCheckbox;

    /**
     * No id is checked: findViewById gives null for an id absent from the layout, and that null
     * stays in the field.
     */
    private FragmentLargeFileBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.large_recycler);
        icon = root.findViewById(R.id.large_type_icon);
        selectAllButton = root.findViewById(R.id.large_select_all);
        deleteButton = root.findViewById(R.id.large_delete_button);
        categoryValue = root.findViewById(R.id.large_category_value);
        categoryUnit = root.findViewById(R.id.large_category_unit);
        summary = root.findViewById(R.id.large_summary);
        selectAllCheckbox = root.findViewById(R.id.large_select_all_check);
    }

    public static FragmentLargeFileBinding inflate(LayoutInflater inflater) {
        return new FragmentLargeFileBinding(inflater.inflate(R.layout.fragment_large_file, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
