/*
 * Binds a NavigatorsView to its inflated layout with ButterKnife: the constructor looks up the
 * toolbar and list views from the source view and stores them in the target, and unbind sets those
 * fields back to null.
 */
package ru.aldera.hivetaxidriverapp.ribs.navigators;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class NavigatorsView_ViewBinding implements Unbinder {

    /**
     * The view whose toolbar and recyclerView fields get filled; it becomes null once unbind has
     * run.
     */
    public NavigatorsView target;

    @UiThread
    public NavigatorsView_ViewBinding(NavigatorsView target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_view_navigator_apps, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view_navigator_apps, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        NavigatorsView target = this.target;
        // A second unbind fails here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
