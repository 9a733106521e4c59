/*
 * Holds an order's title, subtitle, link, active flag and items list. It keeps the caller's list
 * itself, so later changes to that list show here.
 */
package model.order;

import java.util.ArrayList;

public final class OrderDetails {
    public final String title, subtitle, link;
    public final boolean active;
    public final ArrayList items;

    public OrderDetails(String title, boolean active, String subtitle, String link, ArrayList items) {
        this.title = title;
        this.active = active;
        this.subtitle = subtitle;
        this.link = link;
        this.items = items;
    }
}
