/*
 * Lays out a calendar as a mixed list: type-0 rows are day headers drawn as plain TextViews, and
 * type-1 rows show a part-of-day title above a grid of time slots. Each row's data is a Parcelable
 * b subclass whose type code decides both getItemViewType and which holder onCreateViewHolder
 * builds. Binding passes the item to a new l.h formatter, whose lb, lc and ld results fill the
 * header text, the part-of-day title and the slot grid. The methods c, w, x and y report header
 * positions and bind header views, and the column count kA is set through u and read each time a
 * grid is bound.
 */
package com.freshchat.consumer.sdk.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.ui.NonScrollableGridView;

import java.util.List;

public class ao extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.freshchat.consumer.sdk.ui.am {
    /**
     * Grid column count, 0 until u is called; it is read through ao.a on every time-slot bind, so
     * a change applies only to rows bound after it.
     */
    private int kA;
    /**
     * Header layout, used both to inflate type-0 rows and as the value x returns for any position.
     */
    private final int kx = R.layout.freshchat_calendar_day_header;
    /**
     * Passed unchanged into every al grid adapter created while binding.
     */
    private final al.a_2 ko;
    private final List<b> kv;

    public ao(@NonNull List<b> kv, @NonNull al.a_2 ko) {
        this.ko = ko;
        this.kv = kv;
    }

    public static int a(ao adapter) {
        return adapter.kA;
    }

    public static al.a_2 b(ao adapter) {
        return adapter.ko;
    }

    @Nullable
    private b v(int i) {
        // When w_2.e(kv) is true this returns null, so c and onBindViewHolder skip the row;
        // otherwise the element is fetched with the list's own bounds check.
        if (com.freshchat.consumer.sdk.util.w_2.e(kv)) {
            return null;
        }
        return kv.get(i);
    }

    @Override
    public void c(View view, int i) {
        // Binds a header view for position i the same way d does; the view must be a TextView or
        // the cast fails.
        b item = v(i);
        if (item != null) {
            com.freshchat.consumer.sdk.l.h formatter = new com.freshchat.consumer.sdk.l.h(view.getContext());
            formatter.a(item);
            ((TextView) view).setText(formatter.lb());
        }
    }

    @Override
    public int getItemCount() {
        return com.freshchat.consumer.sdk.util.w_2.b(kv);
    }

    @Override
    public int getItemViewType(int i) {
        // The type comes from the item's code, 0 for a_2 headers and 1 for c_2 parts of day; a
        // null element counts as type 1.
        b item = kv.get(i);
        if (item != null) {
            return item.dK();
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Any Exception from formatting or binding is passed to util.aj.a instead of propagating
        // out of the bind.
        try {
            b item = v(i);
            if (item != null) {
                com.freshchat.consumer.sdk.l.h formatter = new com.freshchat.consumer.sdk.l.h(holder.itemView.getContext());
                formatter.a(item);
                // The holder's class, not the item's type, picks the binder; a holder of neither
                // class is left as it is.
                if (holder instanceof d) {
                    d.a((d) holder, formatter);
                    return;
                }
                if (holder instanceof e) {
                    e.a((e) holder, formatter);
                    return;
                }
            }
        } catch (Exception exception) {
            com.freshchat.consumer.sdk.util.aj.a(exception);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        // Every view type other than 0 gets the part-of-day layout.
        if (i == 0) {
            View view = LayoutInflater.from(group.getContext()).inflate(kx, group, false);
            // The ap argument is null and the constructor only delegates to the private one.
            return new d(view, null);
        }
        View view = LayoutInflater.from(group.getContext())
                .inflate(R.layout.freshchat_calendar_part_of_day_item, group, false);
        return new e(view, null);
    }

    public void u(int kA) {
        this.kA = kA;
    }

    // Position of the nearest header at or above the given position
    @Override
    public int w(int i) {
        // The loop counts down and stops before 0, so position 0 is the fallback and is never
        // tested. Example with rows [header, slots, header, slots]: w(3) tests 3, then 2, which is
        // a header, and returns 2; w(1) tests 1 and falls back to 0.
        for (; i > 0; i--) {
            if (y(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int x(int i) {
        return kx;
    }

    @Override
    public boolean y(int i) {
        b item = kv.get(i);
        // Null rows are never headers.
        return item != null && item.dK() == 0;
    }

    /**
     * Base for row data: kC is the view-type code and the first int in each parcel, so a subclass
     * must call b(parcel) before writing its own fields and super(parcel) before reading them, or
     * the fields shift.
     */
    public abstract static class b implements Parcelable {
        private final int kC;

        public b(@NonNull Parcel parcel) {
            kC = parcel.readInt();
        }

        public void b(Parcel parcel) {
            parcel.writeInt(kC);
        }

        public int dK() {
            return kC;
        }

        public b(int kC) {
            this.kC = kC;
        }
    }

    /**
     * Holder for type-0 rows; the inflated root itself is the TextView.
     */
    public class d extends RecyclerView.ViewHolder {
        private final TextView kF;

        public d(View view, ap marker) {
            this(view);
        }

        public static void a(d holder, com.freshchat.consumer.sdk.l.h formatter) {
            holder.a(formatter);
        }

        private d(@NonNull View view) {
            super(view);
            kF = (TextView) view;
        }

        private void a(@NonNull com.freshchat.consumer.sdk.l.h formatter) {
            kF.setText(formatter.lb());
        }
    }

    /**
     * Holder for type-1 rows: a title TextView and a non-scrolling grid of time slots.
     */
    public class e extends RecyclerView.ViewHolder {
        private final TextView kI;
        private final NonScrollableGridView kH;

        public e(View view, ap marker) {
            this(view);
        }

        public static void a(e holder, com.freshchat.consumer.sdk.l.h formatter) {
            holder.a(formatter);
        }

        private e(@NonNull View view) {
            super(view);
            kI = (TextView) view.findViewById(R.id.freshchat_calendar_part_of_day_header);
            kH = (NonScrollableGridView) view.findViewById(R.id.freshchat_calendar_timeslots_grid_view);
        }

        private void a(@NonNull com.freshchat.consumer.sdk.l.h formatter) {
            kI.setText(formatter.lc());
            // The column count is set before the adapter, and each bind builds a fresh al over
            // formatter.ld() with the shared listener.
            kH.setNumColumns(ao.a(ao.this));
            al timeSlotAdapter = new al(formatter.ld(), ao.b(ao.this));
            kH.setAdapter(timeSlotAdapter);
        }
    }

    /**
     * Type-1 row data: one part of the day and its time slots.
     */
    public static class c_2 extends b {
        public static final Parcelable.Creator<c_2> CREATOR = new ar();
        private final CalendarDay.PartOfDay kD;
        private final List<CalendarDay.TimeSlot> kE;

        public c_2(Parcel parcel, ap marker) {
            this(parcel);
        }

        @NonNull
        public CalendarDay.PartOfDay dL() {
            return kD;
        }

        @NonNull
        public List<CalendarDay.TimeSlot> dM() {
            return kE;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            b(parcel);
            // The enum is stored by ordinal and read back through values(), so its constant order
            // must match between the writer and the reader.
            parcel.writeInt(kD.ordinal());
            // Written after the ordinal and read back in that same order with createTypedArrayList
            // and TimeSlot.CREATOR.
            parcel.writeTypedList(kE);
        }

        public c_2(@NonNull CalendarDay.PartOfDay kD, @NonNull List<CalendarDay.TimeSlot> kE) {
            // Type code 1 selects the part-of-day layout.
            super(1);
            this.kD = kD;
            this.kE = kE;
        }

        private c_2(Parcel parcel) {
            super(parcel);
            kD = CalendarDay.PartOfDay.values()[parcel.readInt()];
            kE = parcel.createTypedArrayList(CalendarDay.TimeSlot.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Type-0 row data holding the header string kB.
     */
    public static class a_2 extends b {
        public static final Parcelable.Creator<a_2> CREATOR = new aq();
        private final String kB;

        public a_2(Parcel parcel, ap marker) {
            this(parcel);
        }

        public String dJ() {
            return kB;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.b(parcel);
            parcel.writeString(kB);
        }

        public a_2(@NonNull String kB) {
            // Type code 0 marks this row as a header for y and getItemViewType.
            super(0);
            this.kB = kB;
        }

        private a_2(@NonNull Parcel parcel) {
            super(parcel);
            kB = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
