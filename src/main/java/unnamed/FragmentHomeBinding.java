/*
 * Binds the home screen's required views. inflate builds the layout, adds it to a parent only when
 * asked, and passes the root to bind. bind finds each view by id in turn and builds the binding
 * when all are present; otherwise it throws, naming the first missing id. The cards view is handed
 * to LayoutHomeCardsBinding.bind for its own nested binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sweep.ease.app.R;

/** View binding of layout {@code fragment_home}. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView percentText1;

    @NonNull
    public final TextView percentText2;

    /**
     * The nested binding of the cards layout, built by bind from the view with id cards.
     */
    @NonNull
    public final LayoutHomeCardsBinding cards;

    @NonNull
    public final TextView shortcut7;

    @NonNull
    public final TextView shortcut9;

    @NonNull
    public final FrameLayout adContainer;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull ImageView statusIcon, @NonNull TextView percentText1, @NonNull TextView percentText2, @NonNull LayoutHomeCardsBinding cards, @NonNull TextView shortcut7, @NonNull TextView shortcut9, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.statusIcon = statusIcon;
        this.percentText1 = percentText1;
        this.percentText2 = percentText2;
        this.cards = cards;
        this.shortcut7 = shortcut7;
        this.shortcut9 = shortcut9;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and its layout_ attributes stay
        // unresolved until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout's own root, which
        // bind expects, rather than the parent. A given parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // A true attachToParent with a null parent fails at the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each check stores its id before the lookup. A missing view breaks out of this labelled
        // block past the return, and id then names the view that was missing.
        missingId: {
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.percent_text1;
            TextView percentText1 = ViewBindings.findChildViewById(rootView, id);
            if (percentText1 == null) {
                break missingId;
            }

            id = R.id.percent_text2;
            TextView percentText2 = ViewBindings.findChildViewById(rootView, id);
            if (percentText2 == null) {
                break missingId;
            }

            id = R.id.cards;
            View cardsView = ViewBindings.findChildViewById(rootView, id);
            if (cardsView == null) {
                break missingId;
            }
            // The nested binding is built before the later checks run, and is thrown away if a
            // later view turns out to be missing, because the method then throws.
            LayoutHomeCardsBinding cards = LayoutHomeCardsBinding.bind(cardsView);

            id = R.id.shortcut_7;
            TextView shortcut7 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut7 == null) {
                break missingId;
            }

            id = R.id.shortcut_9;
            TextView shortcut9 = ViewBindings.findChildViewById(rootView, id);
            if (shortcut9 == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentHomeBinding((LinearLayout) rootView, lottieView, statusIcon, percentText1, percentText2, cards, shortcut7, shortcut9, adContainer);
        }
        // Turns the last tried id into its full resource name, in package:type/name form, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
