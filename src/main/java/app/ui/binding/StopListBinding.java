/*
 * Wraps the inflated stop list layout so callers reach its two child rows as typed fields instead
 * of looking them up by id. Either call inflate, which ends in bind, or call bind on a view
 * inflated elsewhere; bind checks that both children exist and throws at once otherwise, so a
 * binding that was built never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_stop_list.xml. */
public final class StopListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout appList;

  @NonNull
  public final LinearLayout button;

  public StopListBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout appList,
      @NonNull LinearLayout button) {
    this.root = root;
    this.appList = appList;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StopListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is left to the flag and done
    // by addView. When attachToParent is true a parent must be given.
    View root = inflater.inflate(R.layout.view_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if ll_stop_list is found but ll_stop_list_exit is not, the exception
    // names ll_stop_list_exit.
    missingId: {
      id = R.id.ll_stop_list;
      LinearLayout appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.ll_stop_list_exit;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws.
      return new StopListBinding((LinearLayout) rootView, appList, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
