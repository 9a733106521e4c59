/*
 * Forwards each click that passes the debouncing base class to the crash row holder's onClick.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CrashClickListener extends DebouncingOnClickListener {
  public final DebugListAdapter.CrashViewHolder holder;

  public CrashClickListener(DebugListAdapter.CrashViewHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onClick();
  }
}
