/*
 * Extends the category adapter so that a y_2 helper, an i held in ho, owns the overall row count,
 * the view types and every row that is not a category. View type 0 and f_2.b holders go to the
 * category code in f_2, and all other creation and binding are forwarded to ho, which also
 * receives status updates through a(Status). ho gets this adapter both as the RecyclerView.Adapter
 * and as an h, from which it reads the plain category count.
 */
package com.freshchat.consumer.sdk.a;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.beans.ICategory;
import com.freshchat.consumer.sdk.service.Status;

import java.util.List;

public class h<T extends ICategory> extends f_2<T> {
    private final y_2 ho;

    public h(@NonNull Context context, @NonNull List<T> list, boolean isGrid, @NonNull f_2.a_2 listener,
            @NonNull com.freshchat.consumer.sdk.g.d handler) {
        super(context, list, isGrid, listener);
        ho = new i(this, this, handler);
    }

    public static int a(h adapter) {
        // Returns f_2's category count, bypassing this class's getItemCount, which asks ho.
        return adapter.super$getItemCount();
    }

    @Override
    public int getItemCount() {
        return ho.a();
    }

    @Override
    public int getItemViewType(int position) {
        return ho.a(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so category rows bind through f_2 whatever their
        // position.
        if (holder instanceof f_2.b) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ho.a(holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        if (viewType == 0) {
            return super.onCreateViewHolder(group, viewType);
        }
        return ho.a(group, viewType);
    }

    public void a(@NonNull Status status) {
        ho.a(status);
    }

    private int super$getItemCount() {
        return super.getItemCount();
    }
}
