/*
 * Binds a FontDialogView to its layout. The constructor looks up the seek bar and both labels into
 * the target's fields, then attaches a FontDialogClickListener to the background, Cancel and OK
 * views. It keeps those three views so unbind can detach their listeners later. unbind clears the
 * target's fields and the listeners and may be called only once, because a second call finds
 * target null and throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.fontdialog.FontDialogClickListener;

public final class FontDialogView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  public FontDialogView target;

  /**
   * These three views are stored only so unbind can remove the listeners attached to them.
   */
  public View backgroundView;

  public View cancelView;

  public View okView;

  @UiThread
  public FontDialogView_ViewBinding(FontDialogView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing from source or has the wrong class, and the
    // message names the given field or method.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_view_font_dialog, "field 'seekBar'", AppCompatSeekBar.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_view_font_label, "field 'label'", AppCompatTextView.class);
    target.valueLabel = Utils.findRequiredViewAsType(source, R.id.tv_view_font_dialog_size_value, "field 'valueLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.view_font_dialog_outside_frame, "method 'onBackgroundClicked'");
    backgroundView = view;
    view.setOnClickListener(new FontDialogClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.tv_view_font_dialog_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new FontDialogClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.tv_view_font_dialog_ok, "method 'onOkClicked'");
    okView = view;
    view.setOnClickListener(new FontDialogClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    FontDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.label = null;
    target.valueLabel = null;

    backgroundView.setOnClickListener(null);
    backgroundView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
