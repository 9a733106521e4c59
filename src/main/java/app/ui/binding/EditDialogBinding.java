/*
 * Holds typed references to the edit dialog's input field and its title, error, OK and cancel
 * texts. Inflation creates R.layout.view_edit_dialog and hands the tree to bind, which searches
 * each ID in order and throws on the first absent one. Both root and flRoot end up as the
 * top-level FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_edit_dialog.xml. */
public final class EditDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * The same object as root, not a separate child; there is no lookup for it, so the layout needs
   * no ID for it.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  public EditDialogBinding(@NonNull FrameLayout root,
      @NonNull AppCompatEditText etInput,
      @NonNull FrameLayout flRoot,
      @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.etInput = etInput;
    this.flRoot = flRoot;
    this.tvCancel = tvCancel;
    this.tvError = tvError;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout_ attributes are not applied until the view joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view itself only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_view_edit_dialog_field;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // Cast without a search; a top view of another class throws ClassCastException here, after
      // the input field was found but before the four text views are checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.tv_view_edit_dialog_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_view_edit_dialog_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_view_edit_dialog_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_view_edit_dialog_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the same rootView again, so root and flRoot hold one object.
      return new EditDialogBinding((FrameLayout) rootView, etInput, flRoot, tvCancel, tvError, tvOk, tvTitle);
    }
    // Names the first missing ID; for example, a layout without tv_view_edit_dialog_error gives a
    // message ending in id/tv_view_edit_dialog_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
