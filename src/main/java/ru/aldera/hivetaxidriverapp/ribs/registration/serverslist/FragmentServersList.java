/*
 * Shows a list of server names taken from the fragment arguments and, when Connect is tapped,
 * stores the chosen organization's package and switches to ActivityStart. ButterKnife binds the
 * views in onCreateView and releases them in onDestroy. onViewCreated builds the adapter.
 * onConnectClick reads the adapter's selectedPosition and uses it as an index into the DriverState
 * organizations list, so it relies on that list and the names list sharing the same positions.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import app.driver.orders.DriverState;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.Organization;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class FragmentServersList extends Fragment
{
    @BindView(R.id.rv_fragment_servers_list)
    RecyclerView rvFragmentServersList;

    /**
     * The organizations list here is indexed by the row position from the adapter, not looked up
     * by name.
     */
    public final DriverState organizationsRepository = App.instance.container.getDriverState();
    public final CentralLoginHelper centralLoginHelper = App.instance.container.getNetwork().getCentralLoginHelper();

    public Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_servers_list, container, false);
        // The Unbinder is kept so that onDestroy can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // Without arguments no layout manager or adapter is set, so getAdapter returns null and
        // onConnectClick does nothing.
        if (args != null)
        {
            final ArrayList<String> serverNames = args.getStringArrayList("arg_servers_list_names");

            rvFragmentServersList.setLayoutManager(new LinearLayoutManager(requireContext()));
            rvFragmentServersList.setAdapter(new ServersListAdapter(serverNames));
        }
    }

    @OnClick(R.id.tv_fragment_servers_list_connect)
    public void onConnectClick()
    {
        // The adapter holds the current selection, so the fragment keeps no selection state of its
        // own.
        final ServersListAdapter adapter = (ServersListAdapter) rvFragmentServersList.getAdapter();
        if (adapter != null)
        {
            final int selectedPosition = adapter.selectedPosition;
            // selectedPosition stays -1 until a row is tapped, so a tap on Connect with nothing
            // chosen only shows the toast.
            if (selectedPosition > -1)
            {
                // For example, tapping the third row gives selectedPosition 2, which reads
                // organizations.get(2).
                final Organization organization = (Organization) organizationsRepository.organizations.get(selectedPosition);
                if (organization != null)
                {
                    final String organizationPackage = organization.packageName;
                    // The package is stored before the activity is finished and ActivityStart is
                    // opened.
                    centralLoginHelper.setOrganizationPackage(organizationPackage);
                    requireActivity().finish();
                    startActivity(new Intent(requireContext(), ActivityStart.class));
                }
            }
            else Toast.makeText(requireContext(), R.string.fragment_servers_list_not_selected_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unbinding twice makes the binding throw IllegalStateException, so this runs only in
        // onDestroy.
        unbinder.unbind();
    }
}
