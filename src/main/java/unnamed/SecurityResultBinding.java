/*
 * Binds SecurityResultActivity's layout. inflate builds the root LinearLayout without a parent,
 * and the constructor looks up each child view by id once, exposing them as public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

// View binding of SecurityResultActivity's layout d_security_result.
public final class SecurityResultBinding implements ViewBinding {
    /**
     * The fields carry no null annotations; findViewById returns null for any id the layout lacks.
     */
    private final LinearLayout rootView;
    public final Toolbar resultPanel;
    public final TextView countText;
    public final View actionButton;
    public final TextView percentText;
    public final ViewGroup statusPanel;
    public final LottieAnimationView animationView;
    public final View scanPanel;
    public final LottieAnimationView resultAnimationView;
    public final View loadingPanel;
    public final View progressPanel;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView subtitleText;

    private SecurityResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // statusPanel is not looked up: it is the root LinearLayout itself, so whatever is set on
        // it applies to the whole screen.
        this.statusPanel = rootView;
        this.resultPanel = rootView.findViewById(R.id.resultPanel);
        this.countText = rootView.findViewById(R.id.countText);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.percentText = rootView.findViewById(R.id.percentText);
        this.animationView = rootView.findViewById(R.id.animationView);
        this.scanPanel = rootView.findViewById(R.id.scanPanel);
        this.resultAnimationView = rootView.findViewById(R.id.resultAnimationView);
        this.loadingPanel = rootView.findViewById(R.id.loadingPanel);
        this.progressPanel = rootView.findViewById(R.id.progressPanel);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecurityResultBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent to build params against.
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        return new SecurityResultBinding((LinearLayout) inflater.inflate(R.layout.d_security_result, null, false));
    }
}
