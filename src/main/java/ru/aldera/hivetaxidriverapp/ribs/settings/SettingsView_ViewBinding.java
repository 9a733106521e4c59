/*
 * Fills SettingsView's toolbar and optionsRecycler fields from views found by id in source, and
 * clears them in unbind. Each lookup throws if the id is missing or the view has another type. A
 * second call to unbind throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SettingsView_ViewBinding implements Unbinder {
  public SettingsView target;

  @UiThread
  public SettingsView_ViewBinding(SettingsView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_settings_toolbar, "field 'toolbar'", Toolbar.class);
    target.optionsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_view_settings, "field 'optionsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsView target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.optionsRecycler = null;
  }
}
