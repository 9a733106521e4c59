// Stand-in for com.freshchat.consumer.sdk.beans.CalendarDay (Freshchat SDK, not served here): the
// parts of a day and the time slots offered in them, as the tree's calendar adapter (a/ao) keeps
// them.
package com.freshchat.consumer.sdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarDay {

    public enum PartOfDay {
        MORNING,
        AFTERNOON,
        EVENING
    }

    /** One bookable slot, by its start time in epoch milliseconds. */
    public static class TimeSlot implements Parcelable {

        public static final Parcelable.Creator<TimeSlot> CREATOR = new Parcelable.Creator<TimeSlot>() {
            @Override
            public TimeSlot createFromParcel(Parcel source) {
                return new TimeSlot(source.readLong());
            }

            @Override
            public TimeSlot[] newArray(int size) {
                return new TimeSlot[size];
            }
        };

        private final long from;

        public TimeSlot(long from) {
            this.from = from;
        }

        public long getFrom() {
            return from;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(from);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
