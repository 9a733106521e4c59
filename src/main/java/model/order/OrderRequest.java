/*
 * Holds an order's four texts, its sections, options and tags lists, and a GeoPoint2 named
 * payment.
 */
package model.order;

import java.util.ArrayList;

import app.model4.GeoPoint2;

public final class OrderRequest {
    public final GeoPoint2 payment;
    public final ArrayList tags, sections, options;
    public final String title, subtitle, description, footer;

    /**
     * The arguments come in a different order from the fields: the four texts, then sections,
     * options, tags and last payment. The lists are stored, not copied.
     */
    public OrderRequest(String title, String subtitle, String description, String footer, ArrayList sections, ArrayList options, ArrayList tags, GeoPoint2 payment) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
        this.sections = sections;
        this.options = options;
        this.tags = tags;
        this.payment = payment;
    }
}
