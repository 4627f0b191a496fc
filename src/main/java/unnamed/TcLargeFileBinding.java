/*
 * Inflates the layout once and looks up each view in the constructor, keeping it in a public final
 * field. The screen then reaches its views through these fields instead of calling findViewById
 * again. A field is null when the layout has no view with that id, since findViewById returns
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

/** View binding of R.layout.tc_large_file (TCLargeFileAct). */
public final class TcLargeFileBinding implements ViewBinding {
    private final View root;
    public final Toolbar toolbar;
    // the scan panel (shown while the scan runs)
    public final View scanPanel;
    public final LottieAnimationView animationView;
    // the list panel (shown when the scan is done)
    public final View listPanel;
    public final RecyclerView recyclerView;
    /**
     * actionButton and sizeText are typed as TextView so their text can be set; selectButton is
     * only used as a plain View.
     */
    public final TextView actionButton;
    public final View selectButton;
    public final TextView sizeText;

    /**
     * Private, so instances come only from inflate.
     */
    private TcLargeFileBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.large_toolbar);
        scanPanel = root.findViewById(R.id.large_scan_panel);
        animationView = root.findViewById(R.id.large_animation);
        listPanel = root.findViewById(R.id.large_list_panel);
        recyclerView = root.findViewById(R.id.large_recycler);
        actionButton = root.findViewById(R.id.large_action_button);
        selectButton = root.findViewById(R.id.large_select_button);
        sizeText = root.findViewById(R.id.large_size_text);
    }

    public static TcLargeFileBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not turned
        // into layout params here. The root is returned detached, for the caller to add to a
        // window or parent.
        return new TcLargeFileBinding(inflater.inflate(R.layout.tc_large_file, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
