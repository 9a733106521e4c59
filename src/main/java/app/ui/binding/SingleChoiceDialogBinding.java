/*
 * Wires the view_single_choice_dialog layout, a FrameLayout root holding a RecyclerView and three
 * AppCompat texts, to typed references. inflate builds the tree and bind fills the fields. Unlike
 * the other children, flViewSingleChoiceDialog is not looked up: it is the root itself, so root
 * and flViewSingleChoiceDialog always refer to the same object. A missing child still throws a
 * NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_single_choice_dialog.xml. */
public final class SingleChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The same object as root, kept under its own name; changes to either affect one view.
   */
  @NonNull
  public final FrameLayout flViewSingleChoiceDialog;

  @NonNull
  public final RecyclerView rvViewSingleChoiceDialog;

  @NonNull
  public final AppCompatTextView tvViewSingleChoiceDialogCancel;

  @NonNull
  public final AppCompatTextView tvViewSingleChoiceDialogOk;

  @NonNull
  public final AppCompatTextView tvViewSingleChoiceDialogTitle;

  /**
   * bind passes the root twice, once as root and once as flViewSingleChoiceDialog.
   */
  public SingleChoiceDialogBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout flViewSingleChoiceDialog,
      @NonNull RecyclerView rvViewSingleChoiceDialog,
      @NonNull AppCompatTextView tvViewSingleChoiceDialogCancel,
      @NonNull AppCompatTextView tvViewSingleChoiceDialogOk,
      @NonNull AppCompatTextView tvViewSingleChoiceDialogTitle) {
    this.root = root;
    this.flViewSingleChoiceDialog = flViewSingleChoiceDialog;
    this.rvViewSingleChoiceDialog = rvViewSingleChoiceDialog;
    this.tvViewSingleChoiceDialogCancel = tvViewSingleChoiceDialogCancel;
    this.tvViewSingleChoiceDialogOk = tvViewSingleChoiceDialogOk;
    this.tvViewSingleChoiceDialogTitle = tvViewSingleChoiceDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the dialog layout itself. addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_single_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root first, then looks up the list, cancel, ok and title views in that order. If the
   * root is not a FrameLayout, ClassCastException happens before any lookup.
   */
  @NonNull
  public static SingleChoiceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken directly from rootView, because ViewBindings.findChildViewById searches only views
      // below rootView and could never return the root itself.
      FrameLayout flViewSingleChoiceDialog = (FrameLayout) rootView;

      // From here on, a null result breaks with id set to the failing lookup. For example, a
      // missing tv_view_single_choice_dialog_ok makes the message name that ID.
      id = R.id.rv_view_single_choice_dialog_items;
      RecyclerView rvViewSingleChoiceDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvViewSingleChoiceDialog == null) {
        break missingId;
      }

      id = R.id.tv_view_single_choice_dialog_cancel;
      AppCompatTextView tvViewSingleChoiceDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSingleChoiceDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_view_single_choice_dialog_ok;
      AppCompatTextView tvViewSingleChoiceDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSingleChoiceDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_view_single_choice_dialog_title;
      AppCompatTextView tvViewSingleChoiceDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSingleChoiceDialogTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new SingleChoiceDialogBinding((FrameLayout) rootView, flViewSingleChoiceDialog, rvViewSingleChoiceDialog, tvViewSingleChoiceDialogCancel, tvViewSingleChoiceDialogOk, tvViewSingleChoiceDialogTitle);
    }
    // Converts the failing int ID to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
