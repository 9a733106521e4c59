/*
 * Holds typed references to the filter editor's views: a save button, four edit icons, three
 * switches, paired value and title texts, and a heading. Inflation builds
 * R.layout.view_filter_editor and passes the tree to bind. bind searches sixteen IDs in a fixed
 * order, throws on the first absent one, and otherwise passes the views to the constructor in
 * parameter order. The fields are final and set only there, so one binding always describes one
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_filter_editor.xml. */
public final class FilterEditorBinding implements ViewBinding {
  /**
   * bind casts rootView to NestedScrollView, so the layout's top element must be that class.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * Typed as android.widget.Button, so any Button subclass matches, but a plain TextView under
   * this ID fails the cast in bind.
   */
  @NonNull
  public final Button fefSave;

  /**
   * The four edit icons cover max distance, min cost, name and payment type; the name row has an
   * icon and text but no switch field.
   */
  @NonNull
  public final AppCompatImageView fefTemplateMaxDistanceEdit;

  @NonNull
  public final AppCompatImageView fefTemplateMinCostEdit;

  @NonNull
  public final AppCompatImageView fefTemplateNameEdit;

  @NonNull
  public final AppCompatImageView fefTemplatePaymentTypeEdit;

  /**
   * Three SwitchButton fields, one each for max distance, min cost and payment type, looked up
   * under sb_filter_editor_template_ IDs.
   */
  @NonNull
  public final SwitchButton fefTemplateMaxDistance;

  @NonNull
  public final SwitchButton fefTemplateMinCost;

  @NonNull
  public final SwitchButton fefTemplatePaymentType;

  /**
   * This field pairs with tvFilterEditorTemplateCostTitle, but its ID is
   * tv_filter_editor_template_cost while the switch and icon use min_cost, so search by exact ID
   * when matching rows.
   */
  @NonNull
  public final AppCompatTextView tvFilterEditorTemplateCost;

  @NonNull
  public final AppCompatTextView tvFilterEditorTemplateCostTitle;

  @NonNull
  public final AppCompatTextView tvFilterEditorTemplateMaxDistance;

  @NonNull
  public final AppCompatTextView tvFilterEditorTemplateMaxDistanceTitle;

  @NonNull
  public final AppCompatTextView tvFilterEditorTemplateName;

  @NonNull
  public final AppCompatTextView tvFilterEditorTemplatePaymentType;

  @NonNull
  public final AppCompatTextView tvFilterEditorTemplatePaymentTypeTitle;

  /**
   * Found under tv_filter_editor_title, not a template_ ID like its neighbours.
   */
  @NonNull
  public final AppCompatTextView fefTvTitle;

  /**
   * Parameters must follow the order used by the call at the end of bind; nearly all share one of
   * three types, so a swapped pair would compile and misassign fields.
   */
  public FilterEditorBinding(@NonNull NestedScrollView root,
      @NonNull Button fefSave,
      @NonNull AppCompatImageView fefTemplateMaxDistanceEdit,
      @NonNull AppCompatImageView fefTemplateMinCostEdit,
      @NonNull AppCompatImageView fefTemplateNameEdit,
      @NonNull AppCompatImageView fefTemplatePaymentTypeEdit,
      @NonNull SwitchButton fefTemplateMaxDistance,
      @NonNull SwitchButton fefTemplateMinCost,
      @NonNull SwitchButton fefTemplatePaymentType,
      @NonNull AppCompatTextView tvFilterEditorTemplateCost,
      @NonNull AppCompatTextView tvFilterEditorTemplateCostTitle,
      @NonNull AppCompatTextView tvFilterEditorTemplateMaxDistance,
      @NonNull AppCompatTextView tvFilterEditorTemplateMaxDistanceTitle,
      @NonNull AppCompatTextView tvFilterEditorTemplateName,
      @NonNull AppCompatTextView tvFilterEditorTemplatePaymentType,
      @NonNull AppCompatTextView tvFilterEditorTemplatePaymentTypeTitle,
      @NonNull AppCompatTextView fefTvTitle) {
    // Assignments only; the constructor checks nothing, so a direct caller must supply every view
    // itself.
    this.root = root;
    this.fefSave = fefSave;
    this.fefTemplateMaxDistanceEdit = fefTemplateMaxDistanceEdit;
    this.fefTemplateMinCostEdit = fefTemplateMinCostEdit;
    this.fefTemplateNameEdit = fefTemplateNameEdit;
    this.fefTemplatePaymentTypeEdit = fefTemplatePaymentTypeEdit;
    this.fefTemplateMaxDistance = fefTemplateMaxDistance;
    this.fefTemplateMinCost = fefTemplateMinCost;
    this.fefTemplatePaymentType = fefTemplatePaymentType;
    this.tvFilterEditorTemplateCost = tvFilterEditorTemplateCost;
    this.tvFilterEditorTemplateCostTitle = tvFilterEditorTemplateCostTitle;
    this.tvFilterEditorTemplateMaxDistance = tvFilterEditorTemplateMaxDistance;
    this.tvFilterEditorTemplateMaxDistanceTitle = tvFilterEditorTemplateMaxDistanceTitle;
    this.tvFilterEditorTemplateName = tvFilterEditorTemplateName;
    this.tvFilterEditorTemplatePaymentType = tvFilterEditorTemplatePaymentType;
    this.tvFilterEditorTemplatePaymentTypeTitle = tvFilterEditorTemplatePaymentTypeTitle;
    this.fefTvTitle = fefTvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView type, so callers need no cast from View.
    return root;
  }

  @NonNull
  public static FilterEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root are not applied until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only for attachToParent true, which needs a non-null
    // parent, and bind's exception can still follow after the view has been added.
    View root = inflater.inflate(R.layout.view_filter_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so on the first null result the break leaves it naming that
    // view; with several views missing, only the earliest in this sequence, starting with
    // btn_filter_editor_save, is reported.
    missingId: {
      id = R.id.btn_filter_editor_save;
      // The generic lookup's result is cast on assignment, so a view of another class under this
      // ID throws ClassCastException instead of the missing-view error.
      Button fefSave = ViewBindings.findChildViewById(rootView, id);
      if (fefSave == null) {
        break missingId;
      }

      id = R.id.iv_filter_editor_template_max_distance_edit;
      AppCompatImageView fefTemplateMaxDistanceEdit = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplateMaxDistanceEdit == null) {
        break missingId;
      }

      id = R.id.iv_filter_editor_template_min_cost_edit;
      AppCompatImageView fefTemplateMinCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplateMinCostEdit == null) {
        break missingId;
      }

      id = R.id.iv_filter_editor_template_name_edit;
      AppCompatImageView fefTemplateNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplateNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_filter_editor_template_payment_type_edit;
      AppCompatImageView fefTemplatePaymentTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplatePaymentTypeEdit == null) {
        break missingId;
      }

      // The switch lookups require the SwitchButton class; a standard switch widget under these
      // IDs fails the cast.
      id = R.id.sb_filter_editor_template_max_distance;
      SwitchButton fefTemplateMaxDistance = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplateMaxDistance == null) {
        break missingId;
      }

      id = R.id.sb_filter_editor_template_min_cost;
      SwitchButton fefTemplateMinCost = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplateMinCost == null) {
        break missingId;
      }

      id = R.id.sb_filter_editor_template_payment_type;
      SwitchButton fefTemplatePaymentType = ViewBindings.findChildViewById(rootView, id);
      if (fefTemplatePaymentType == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_cost;
      AppCompatTextView tvFilterEditorTemplateCost = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplateCost == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_cost_title;
      AppCompatTextView tvFilterEditorTemplateCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplateCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_max_distance;
      AppCompatTextView tvFilterEditorTemplateMaxDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplateMaxDistance == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_max_distance_title;
      AppCompatTextView tvFilterEditorTemplateMaxDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplateMaxDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_name;
      AppCompatTextView tvFilterEditorTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_payment_type;
      AppCompatTextView tvFilterEditorTemplatePaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplatePaymentType == null) {
        break missingId;
      }

      id = R.id.tv_filter_editor_template_payment_type_title;
      AppCompatTextView tvFilterEditorTemplatePaymentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEditorTemplatePaymentTypeTitle == null) {
        break missingId;
      }

      // This is the last required ID; past this check all sixteen locals are non-null.
      id = R.id.tv_filter_editor_title;
      AppCompatTextView fefTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fefTvTitle == null) {
        break missingId;
      }

      // Only now is the root cast to NestedScrollView, so a wrong top-level class is detected
      // after every child search has succeeded.
      return new FilterEditorBinding((NestedScrollView) rootView, fefSave, fefTemplateMaxDistanceEdit, fefTemplateMinCostEdit, fefTemplateNameEdit, fefTemplatePaymentTypeEdit, fefTemplateMaxDistance, fefTemplateMinCost, fefTemplatePaymentType, tvFilterEditorTemplateCost, tvFilterEditorTemplateCostTitle, tvFilterEditorTemplateMaxDistance, tvFilterEditorTemplateMaxDistanceTitle, tvFilterEditorTemplateName, tvFilterEditorTemplatePaymentType, tvFilterEditorTemplatePaymentTypeTitle, fefTvTitle);
    }
    // For example, a layout without the save button reports a name ending in
    // id/btn_filter_editor_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
