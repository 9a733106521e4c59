/*
 * Binds a LinearLayout root with one required FrameLayout child, flQuanetroSubsidies. inflate
 * creates the layout and delegates to bind, which either returns both views or throws a
 * NullPointerException naming the missing child.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_quanetro.xml. */
public final class ViewTaximeterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flQuanetroSubsidies;

  public ViewTaximeterBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flQuanetroSubsidies) {
    this.root = root;
    this.flQuanetroSubsidies = flQuanetroSubsidies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTaximeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaximeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent receives it
    // afterwards only if attachToParent is set.
    View root = inflater.inflate(R.layout.view_quanetro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaximeterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only failure this block can report is fl_quanetro_subsidies.
    missingId: {
      id = R.id.fl_quanetro_subsidies;
      FrameLayout flQuanetroSubsidies = ViewBindings.findChildViewById(rootView, id);
      if (flQuanetroSubsidies == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ViewTaximeterBinding((LinearLayout) rootView, flQuanetroSubsidies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
