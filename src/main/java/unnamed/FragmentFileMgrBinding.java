/*
 * Holds the views of the file manager screen: the root, a header view, and a Content object for
 * the included layout, all filled in by plain findViewById. inflate creates the layout without a
 * parent and looks every view up once. The caller attaches getRoot() itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normelia.file.app.safePhoto.roundedimageview.RoundedImageView;
import com.sweep.ease.app.R;

/** View binding of R.layout.fragment_file_mgr (FileMgrFragment) and its included content. */
public final class FragmentFileMgrBinding implements ViewBinding {
    private final View root;
    public final View header;
    public final Content content;

    /** The included R.layout.fragment_file_mgr_content: usage, the tiles, four recent photos. */
    public static final class Content {
        public final TextView storagePercent;
        public final StorageProgressView storageProgress;
        public final TextView storageText;
        public final View photoButton;
        public final View musicButton;
        public final View documentButton;
        public final View videoButton;
        public final View audioButton;
        public final View imageButton;
        public final View downloadButton;
        public final View apkButton;
        public final View recentButton;
        public final RoundedImageView zipButton;
        public final RoundedImageView cleanButton;
        public final RoundedImageView compressButton;
        public final RoundedImageView backupButton;

        /**
         * Searches only inside the content subtree, so these ids must be in that included layout.
         * findViewById gives null for an id it does not find, and nothing here checks for that.
         */
        Content(View root) {
            storagePercent = root.findViewById(R.id.mgr_storage_percent);
            storageProgress = root.findViewById(R.id.mgr_storage_progress);
            storageText = root.findViewById(R.id.mgr_storage_text);
            photoButton = root.findViewById(R.id.p_);
            musicButton = root.findViewById(R.id.w7);
            documentButton = root.findViewById(R.id.pf);
            videoButton = root.findViewById(R.id.pg);
            audioButton = root.findViewById(R.id.ph);
            imageButton = root.findViewById(R.id.pi);
            downloadButton = root.findViewById(R.id.pj);
            apkButton = root.findViewById(R.id.a7k);
            recentButton = root.findViewById(R.id.a7p);
            zipButton = root.findViewById(R.id.a7l);
            cleanButton = root.findViewById(R.id.a7m);
            compressButton = root.findViewById(R.id.a7n);
            backupButton = root.findViewById(R.id.a7o);
        }
    }

    /**
     * Nothing reports a missing header. A missing content view passes null to the Content
     * constructor, whose first findViewById then throws NullPointerException.
     */
    private FragmentFileMgrBinding(View root) {
        this.root = root;
        header = root.findViewById(R.id.mgr_header);
        content = new Content(root.findViewById(R.id.mgr_content));
    }

    public static FragmentFileMgrBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no LayoutParams until it is added
        // to a parent.
        return new FragmentFileMgrBinding(inflater.inflate(R.layout.fragment_file_mgr, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
