/*
 * Handles one click on a template row by passing the item's id to the adapter's item, edit or
 * delete listener, chosen by actionType.
 */
package ui.template;

import android.view.View;

import app.template.TemplateSummary;

public final class TemplateClickListener implements View.OnClickListener {
    public final int actionType;
    public final TemplateListAdapter owner;
    public final TemplateSummary item;

    public TemplateClickListener(TemplateListAdapter owner, TemplateSummary item, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The listener fields are read from owner on each click, so replacing one on the adapter
        // also affects listeners already made; 2 and any other value delete.
        switch (actionType) {
            case 0:
                owner.itemClickListener.invoke(item.id);
                break;
            case 1:
                owner.editListener.invoke(item.id);
                break;
            default:
                owner.deleteListener.invoke(item.id);
                break;
        }
    }
}
