/*
 * Binds a list of ICategory items into RecyclerView rows, with one layout for grid mode and
 * another for list mode, chosen by hb at construction. Each bind sets the title, plus its
 * alignment and direction when dz.kn() passes, then either the first letter of the title in place
 * of an icon or the icon fetched through the shared image loader, and last a click listener built
 * from the adapter and the row position. Outside code reaches the a_2 listener through the static
 * accessor a.
 */
package com.freshchat.consumer.sdk.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.ICategory;
import com.freshchat.consumer.sdk.util.cj;
import com.freshchat.consumer.sdk.util.cn;
import com.freshchat.consumer.sdk.util.ds;
import com.freshchat.consumer.sdk.util.dz;

import java.util.List;

public class f_2<T extends ICategory> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final a_2 hd;
    private final Context a;
    private final List<T> aH;
    /**
     * True for grid mode; hc always holds its negation and is passed to each holder.
     */
    private final boolean hb;
    private final boolean hc;

    public f_2(Context context, List<T> aH, boolean hb, a_2 hd) {
        this.hd = hd;
        a = context;
        this.aH = aH;
        this.hb = hb;
        hc = !hb;
    }

    public static a_2 a(f_2 adapter) {
        return adapter.hd;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        List<T> aH = this.aH;
        if (aH != null) {
            return aH.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ICategory category = aH.get(i);
        // The cast holds because this class's onCreateViewHolder always returns b; h overrides
        // binding so that other holders go elsewhere.
        b categoryHolder = (b) holder;
        categoryHolder.cN().setText(category.getTitle());
        if (dz.kn()) {
            if (hb) {
                // 4 is View.TEXT_ALIGNMENT_CENTER, used in grid mode, and 5 below is
                // View.TEXT_ALIGNMENT_VIEW_START for list mode.
                categoryHolder.cN().setTextAlignment(4);
                categoryHolder.cN().setTextDirection(cn.a());
            } else {
                categoryHolder.cN().setTextAlignment(5);
                categoryHolder.cN().setTextDirection(cn.a());
            }
        }
        // Without an icon the first letter of the title is shown instead
        if (ds.c(category.getIconUrl()) && ds.a((CharSequence) category.getTitle())) {
            categoryHolder.cP().setVisibility(8);
            categoryHolder.cQ().setVisibility(0);
            // Example: the title "billing" shows "B", upper-cased with the locale from cn.cd(a),
            // while the icon ImageView is set to GONE (8).
            categoryHolder.cQ().setText(category.getTitle().substring(0, 1).toUpperCase(cn.cd(a)));
        } else {
            categoryHolder.cP().setVisibility(0);
            categoryHolder.cQ().setVisibility(8);
            // The request asks for a square image, with the icon-size dimension in pixels on both
            // sides.
            int dimensionPixelSize = a.getResources().getDimensionPixelSize(R.dimen.freshchat_category_icon_size);
            FreshchatImageLoaderRequest request = new FreshchatImageLoaderRequest.a_2(category.getIconUrl())
                    .a(dimensionPixelSize, dimensionPixelSize).a();
            FreshchatImageLoader loader = cj.jS();
            // When cj.jS() returns null the icon view stays visible but nothing is loaded into it.
            if (loader != null) {
                loader.load(request, categoryHolder.cP());
            }
        }
        // The position is captured at bind time and stays with the listener until the row is bound
        // again.
        categoryHolder.a().setOnClickListener(new g_2(this, i));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        int freshchat_listitem_category = R.layout.freshchat_listitem_category;
        View view = android.view.LayoutInflater.from(group.getContext()).inflate(
                hb ? R.layout.freshchat_listitem_category_for_grid : freshchat_listitem_category, group, false);
        return new b(view, hc);
    }

    public interface a_2 {
        void a(View view, int position);
    }

    /**
     * Holder that looks up the row root, title, icon and first-letter views once, at creation.
     */
    public static class b extends RecyclerView.ViewHolder {
        private final View hg;
        private final TextView hh;
        private final ImageView hj;
        private final TextView hl;

        public b(View hg, boolean listMode) {
            super(hg);
            this.hg = hg;
            hh = (TextView) hg.findViewById(R.id.freshchat_category_name);
            hj = (ImageView) hg.findViewById(R.id.freshchat_category_icon);
            hl = (TextView) hg.findViewById(R.id.freshchat_category_icon_alt_text);
        }

        public View a() {
            return hg;
        }

        public TextView cN() {
            return hh;
        }

        public ImageView cP() {
            return hj;
        }

        public TextView cQ() {
            return hl;
        }
    }
}
