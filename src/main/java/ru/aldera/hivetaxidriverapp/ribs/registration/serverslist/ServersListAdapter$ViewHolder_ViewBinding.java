/*
 * Looks up the three row views by id and writes them into a ServersListAdapter$ViewHolder, and
 * clears them in unbind. Each lookup throws if the id is missing or the view has a different type.
 * unbind may be called only once, because a second call finds a null target and throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ServersListAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public ServersListAdapter$ViewHolder target;

    @UiThread
    public ServersListAdapter$ViewHolder_ViewBinding(final ServersListAdapter$ViewHolder target, View view)
    {
        this.target = target;

        target.clItemServerName = Utils.findRequiredViewAsType(view, R.id.cl_item_server_name, "field 'clItemServerName'", ConstraintLayout.class);
        target.tvItemServerName = Utils.findRequiredViewAsType(view, R.id.tv_item_server_name, "field 'tvItemServerName'", TextView.class);
        target.rbItemServerNameSelect = Utils.findRequiredViewAsType(view, R.id.rb_item_server_name_select, "field 'rbItemServerNameSelect'", RadioButton.class);
    }

    @Override
    public void unbind()
    {
        final ServersListAdapter$ViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a repeated call is caught by this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clItemServerName = null;
        target.tvItemServerName = null;
        target.rbItemServerNameSelect = null;
    }
}
