/*
 * Wraps a list of KeyValue entries for a list view. The constructor copies the input into allItems
 * and starts filteredItems as a second copy. Every count, item, id and row lookup reads
 * filteredItems only, so after a filter pass the adapter shows just the entries that are left.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dto.KeyValue;

/**
 * The list of a registration dictionary (brands, models, colours, body types). It shows
 * filteredItems, which the filter field's watcher rebuilds from allItems; each row carries its
 * KeyValue as the tag, which the item click reads.
 */
public final class FRegListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList allItems;
    public final List filteredItems;
    /**
     * Length of the current filter text.
     */
    public int filterLength;

    public FRegListAdapter(Context context, List items) {
        this.context = context;
        // A null list gives an empty adapter instead of failing, and the copy keeps later changes
        // to the caller's list out of allItems.
        this.allItems = items != null ? new ArrayList(items) : new ArrayList();
        this.filteredItems = new ArrayList(this.allItems);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every element must be a KeyValue or this cast throws; the id comes from the entry, not
        // the position, so it moves with the entry when filtering shifts it.
        return ((KeyValue) filteredItems.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        KeyValue item = (KeyValue) filteredItems.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.value);
        view.setTag(item);
        return view;
    }
}
