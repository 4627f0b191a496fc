/*
 * Binds the required views of layout i2 in the form of a generated view binding. inflate creates
 * the layout and hands its root to bind. bind finds each view by id and builds the binding, or
 * throws NullPointerException naming the first id it could not find. The root view serves both as
 * the binding's root and as the rootLayout field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sweep.ease.app.R;

/**
 * The fields are public final and set once by the private constructor; instances come only from
 * bind.
 */
public final class FragmentRunningScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView labelText;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView footerText;

  private FragmentRunningScanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull TextView contentText, @NonNull LottieAnimationView animationView,
      @NonNull TextView labelText, @NonNull LinearLayout rootLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.contentText = contentText;
    this.animationView = animationView;
    this.labelText = labelText;
    this.rootLayout = rootLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunningScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for the root's layout params and, when attachToParent is true, as the view the
   * root is added to, so in that case it must not be null.
   */
  @NonNull
  public static FragmentRunningScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunningScanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this labelled block, it names the
    // missing view.
    missingId: {
      id = R.id.bv;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.wv;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.a1w;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so it must be a LinearLayout or the cast
      // throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.a9d;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentRunningScanBinding((LinearLayout) rootView, frameContainer, contentText,
          animationView, labelText, rootLayout, footerText);
    }
    // The missing id's resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("","").concat(missingId));
  }
}
