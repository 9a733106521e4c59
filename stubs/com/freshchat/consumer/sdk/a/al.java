// Stand-in for com.freshchat.consumer.sdk.a.al (Freshchat SDK, not served here): the grid adapter
// of the time slots of one part of a day, for the tree's calendar adapter ao. Each slot shows its
// start time in the device's time format; a tap hands the slot to the listener.
package com.freshchat.consumer.sdk.a;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.freshchat.consumer.sdk.beans.CalendarDay;

import java.util.Date;
import java.util.List;

public class al extends BaseAdapter {

    private final List<CalendarDay.TimeSlot> slots;
    private final a_2 listener;

    public al(List<CalendarDay.TimeSlot> slots, a_2 listener) {
        this.slots = slots;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public CalendarDay.TimeSlot getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView
                ? (TextView) convertView : new TextView(parent.getContext());
        CalendarDay.TimeSlot slot = getItem(position);
        view.setText(DateFormat.getTimeFormat(parent.getContext()).format(new Date(slot.getFrom())));
        view.setOnClickListener(v -> listener.a(slot));
        return view;
    }

    /** Told of the slot the user picked. */
    public interface a_2 {
        void a(CalendarDay.TimeSlot slot);
    }
}
