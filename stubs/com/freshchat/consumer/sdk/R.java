// Stand-in for com.freshchat.consumer.sdk.R (the Freshchat SDK's resource ids; the SDK is not
// served here). Holds the ids that the tree's copies of Freshchat adapters (com/freshchat/.../a)
// read. The app's resources hold none of these layouts, views or sizes, and the app uses none of
// those adapters, so the ids name no real resource: they lie in a package id (0x7e) that aapt
// never gives to the app, so that no lookup can hit an app resource by mistake.
package com.freshchat.consumer.sdk;

public final class R {

    private R() {
    }

    public static final class dimen {
        public static final int freshchat_category_icon_size = 0x7e010000;

        private dimen() {
        }
    }

    public static final class id {
        public static final int freshchat_calendar_part_of_day_header = 0x7e020000;
        public static final int freshchat_calendar_timeslots_grid_view = 0x7e020001;
        public static final int freshchat_category_icon = 0x7e020002;
        public static final int freshchat_category_icon_alt_text = 0x7e020003;
        public static final int freshchat_category_name = 0x7e020004;
        public static final int freshchat_quick_action_button = 0x7e020005;
        public static final int freshchat_quick_action_button_parent_view = 0x7e020006;

        private id() {
        }
    }

    public static final class layout {
        public static final int freshchat_calendar_day_header = 0x7e030000;
        public static final int freshchat_calendar_part_of_day_item = 0x7e030001;
        public static final int freshchat_listitem_category = 0x7e030002;
        public static final int freshchat_listitem_category_for_grid = 0x7e030003;
        public static final int freshchat_quick_actions_button = 0x7e030004;

        private layout() {
        }
    }
}
