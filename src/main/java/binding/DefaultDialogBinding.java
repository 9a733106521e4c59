/*
 * Binds a dialog layout under a FrameLayout root, made of a title, a message, and negative and
 * positive buttons. inflate builds the layout and hands it to bind. bind resolves the four text
 * views in order and fails on the first one that is absent. flDefaultDialog needs no lookup
 * because it is the root itself, so root and flDefaultDialog are always the same object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_dialog_default.xml. */
public final class DefaultDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout flDefaultDialog;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleView;

  public DefaultDialogBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout flDefaultDialog,
      @NonNull TextView messageView,
      @NonNull TextView negativeButton,
      @NonNull TextView positiveButton,
      @NonNull TextView titleView) {
    this.root = root;
    this.flDefaultDialog = flDefaultDialog;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. Adding the view to the parent is a separate step,
    // done below when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken before any lookup, so it can never trigger the missing-view path; id is first
      // assigned on the next line.
      FrameLayout flDefaultDialog = (FrameLayout) rootView;

      // Lookups run in the order message, negative, positive, title. If both message and title are
      // missing, the message id is the one reported.
      id = R.id.tv_default_dialog_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_negative;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_positive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DefaultDialogBinding((FrameLayout) rootView, flDefaultDialog, messageView, negativeButton, positiveButton, titleView);
    }
    // getResourceName gives the full name of the id that failed, and that name becomes the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
