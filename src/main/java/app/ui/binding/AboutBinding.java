/*
 * Holds typed references to every required view of the about layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from R.layout.view_about
 * and passes it to bind, or a caller hands bind a tree it already has. bind searches each required
 * ID in a fixed order and passes all nine views to the constructor. The fields are final and set
 * only there. A tree lacking any required ID never yields a partial binding, because bind throws
 * instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_about.xml. */
public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView poweredBy;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView ownerLinkA;

  @NonNull
  public final TextView tvOwnerUrl;

  @NonNull
  public final TextView ownerLinkB;

  public AboutBinding(@NonNull LinearLayout root,
      @NonNull ImageView poweredBy,
      @NonNull LinearLayout hiddenView,
      @NonNull Toolbar toolbar,
      @NonNull TextView versionText,
      @NonNull TextView tvOwnerName,
      @NonNull TextView ownerLinkA,
      @NonNull TextView tvOwnerUrl,
      @NonNull TextView ownerLinkB) {
    this.root = root;
    this.poweredBy = poweredBy;
    this.hiddenView = hiddenView;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.tvOwnerName = tvOwnerName;
    this.ownerLinkA = ownerLinkA;
    this.tvOwnerUrl = tvOwnerUrl;
    this.ownerLinkB = ownerLinkB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not turned into
    // layout parameters until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a given parent only supplies layout parameters. The view
    // is added afterwards only when attachToParent is true, which therefore needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so the first missing view breaks out with id
    // naming exactly that view, and the later IDs are not searched.
    missingId: {
      id = R.id.iv_support_forum;
      ImageView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.ll_owner_container;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.tb_view_about;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_privacy_policy;
      TextView ownerLinkA = ViewBindings.findChildViewById(rootView, id);
      if (ownerLinkA == null) {
        break missingId;
      }

      id = R.id.tv_owner_url;
      TextView tvOwnerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerUrl == null) {
        break missingId;
      }

      id = R.id.tv_owner_user_agreement;
      TextView ownerLinkB = ViewBindings.findChildViewById(rootView, id);
      if (ownerLinkB == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a tree whose top view has another class throws
      // ClassCastException rather than the missing-view error.
      return new AboutBinding((LinearLayout) rootView, poweredBy, hiddenView, toolbar, versionText, tvOwnerName, ownerLinkA, tvOwnerUrl, ownerLinkB);
    }
    // Resolves the numeric ID to its resource name for the message; a layout without the version
    // text, for example, produces a name ending in id/tv_app_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
