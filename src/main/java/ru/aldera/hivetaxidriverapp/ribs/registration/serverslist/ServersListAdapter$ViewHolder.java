/*
 * Holds the views of one server row. Its fields stay null until ButterKnife.bind runs in
 * ServersListAdapter.onCreateViewHolder.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

final class ServersListAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The whole row area takes the tap that selects the server.
     */
    @BindView(R.id.cl_item_server_name)
    ConstraintLayout clItemServerName;
    @BindView(R.id.tv_item_server_name)
    TextView tvItemServerName;
    @BindView(R.id.rb_item_server_name_select)
    RadioButton rbItemServerNameSelect;

    public ServersListAdapter$ViewHolder(View itemView)
    {
        super(itemView);
    }
}
