// Stand-in for com.freshchat.consumer.sdk.l.h (Freshchat SDK, not served here): gives the texts
// and slots that the tree's calendar adapter ao shows for one of its entries.
package com.freshchat.consumer.sdk.l;

import android.content.Context;

import com.freshchat.consumer.sdk.a.ao;
import com.freshchat.consumer.sdk.beans.CalendarDay;

import java.util.Collections;
import java.util.List;

public class h {

    private ao.b item;

    public h(Context context) {
    }

    public void a(ao.b item) {
        this.item = item;
    }

    /** The day header's text; empty for other entries. */
    public String lb() {
        return item instanceof ao.a_2 ? ((ao.a_2) item).dJ() : "";
    }

    /** The part of day's name; empty for other entries. */
    public String lc() {
        return item instanceof ao.c_2 ? ((ao.c_2) item).dL().name() : "";
    }

    /** The part of day's time slots; none for other entries. */
    public List<CalendarDay.TimeSlot> ld() {
        return item instanceof ao.c_2 ? ((ao.c_2) item).dM() : Collections.<CalendarDay.TimeSlot>emptyList();
    }
}
