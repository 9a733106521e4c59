/*
 * Holds direct references to the views of one template row so callers can reach them without
 * searching the tree. It only stores what its constructor is given, and getRoot hands back the
 * row's ConstraintLayout as a plain View.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_template (a filter template row): the selection radio button, the name and
 * description texts, and the click areas of the row, its edit icon and its delete icon.
 */
public final class ItemTemplateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatRadioButton rbItemTemplate;
    public final AppCompatTextView tvItemTemplateDescription;
    public final AppCompatTextView tvItemTemplateName;
    public final View vItemDeleteClickArea;
    public final View vItemEditClickArea;
    public final View vItemTemplateClickArea;

    /**
     * There are no null checks: every argument is stored as given, so a null passed here surfaces
     * only when a caller touches that field.
     */
    public ItemTemplateBinding(ConstraintLayout root, AppCompatRadioButton rbItemTemplate,
            AppCompatTextView tvItemTemplateDescription, AppCompatTextView tvItemTemplateName,
            View vItemDeleteClickArea, View vItemEditClickArea, View vItemTemplateClickArea) {
        this.root = root;
        this.rbItemTemplate = rbItemTemplate;
        this.tvItemTemplateDescription = tvItemTemplateDescription;
        this.tvItemTemplateName = tvItemTemplateName;
        this.vItemDeleteClickArea = vItemDeleteClickArea;
        this.vItemEditClickArea = vItemEditClickArea;
        this.vItemTemplateClickArea = vItemTemplateClickArea;
    }

    /**
     * The return type widens to View, so callers needing ConstraintLayout calls should read the
     * root field instead.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
