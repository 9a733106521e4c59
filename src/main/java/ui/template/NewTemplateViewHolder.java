/*
 * Holds a template list row, its binding and its owning adapter; the row view must be a
 * LinearLayoutCompat, or the cast in the constructor fails.
 */
package ui.template;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CompatLinearBinding;

public final class NewTemplateViewHolder extends RecyclerView.ViewHolder {
    public final TemplateListAdapter presenter;
    public final CompatLinearBinding binding;

    public NewTemplateViewHolder(TemplateListAdapter presenter, View view) {
        super(view);
        this.presenter = presenter;
        binding = new CompatLinearBinding((LinearLayoutCompat) view, 0);
    }
}
