/*
 * Binds FragmentServersList's RecyclerView field and the Connect button's click to that fragment,
 * and undoes both in unbind. The constructor fills the field and attaches the listener. unbind
 * nulls them and may be called only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FragmentServersList_ViewBinding implements Unbinder
{
    public FragmentServersList target;

    public View connectView;

    @UiThread
    public FragmentServersList_ViewBinding(final FragmentServersList target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout has no view with this id or the view has
        // another type.
        target.rvFragmentServersList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_servers_list, "field 'rvFragmentServersList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_fragment_servers_list_connect, "method 'onConnectClick'");
        connectView = view;
        // The debouncing listener drops taps that come too quickly after one another, so a double
        // tap calls onConnectClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onConnectClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        final FragmentServersList target = this.target;
        // A null target means unbind already ran, and a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFragmentServersList = null;

        // The listener is detached so that the button no longer holds a reference to the fragment.
        connectView.setOnClickListener(null);
        connectView = null;
    }
}
