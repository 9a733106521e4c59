/*
 * Binds a template list row by finding each required child view by id in a fixed order and
 * building an ItemTemplateBinding from them. Each lookup first records its id in missingId, so
 * when a lookup comes back null the chain stops and the final throw names that view. The holder
 * also keeps the owning adapter.
 */
package ui.template;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ItemTemplateBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final TemplateListAdapter presenter;
    public final ItemTemplateBinding binding;

    public TemplateViewHolder(TemplateListAdapter presenter, View view) {
        super(view);
        this.presenter = presenter;
        // id of the first required child view that is missing
        int missingId = R.id.iv_item_template_delete;
        // The delete icon, edit icon and linearLayoutCompat are only checked for presence; none of
        // them is passed to the binding.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_item_template_delete) != null) {
            missingId = R.id.iv_item_template_edit;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_item_template_edit) != null) {
                missingId = R.id.linearLayoutCompat;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.linearLayoutCompat) != null) {
                    // The root is cast only after the first three checks pass, so the row view
                    // must be a ConstraintLayout for the binding to be built.
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.rb_item_template;
                    AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(view,
                            R.id.rb_item_template);
                    if (radioButton != null) {
                        missingId = R.id.tv_item_template_description;
                        AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.tv_item_template_description);
                        if (description != null) {
                            missingId = R.id.tv_item_template_name;
                            AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                    R.id.tv_item_template_name);
                            if (name != null) {
                                missingId = R.id.v_item_delete_click_area;
                                View deleteArea = ViewBindings.findChildViewById(view, R.id.v_item_delete_click_area);
                                if (deleteArea != null) {
                                    missingId = R.id.v_item_edit_click_area;
                                    View editArea = ViewBindings.findChildViewById(view, R.id.v_item_edit_click_area);
                                    if (editArea != null) {
                                        missingId = R.id.v_item_template_click_area;
                                        View templateArea = ViewBindings.findChildViewById(view,
                                                R.id.v_item_template_click_area);
                                        if (templateArea != null) {
                                            // Reaching this line means all nine ids were found;
                                            // the binding gets the root, the radio button, both
                                            // texts and the three click areas.
                                            binding = new ItemTemplateBinding(root, radioButton, description, name,
                                                    deleteArea, editArea, templateArea);
                                            // Returning here skips the throw below, which is
                                            // reached only when a lookup failed.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if both icons exist but linearLayoutCompat is missing, missingId still
        // holds R.id.linearLayoutCompat and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
