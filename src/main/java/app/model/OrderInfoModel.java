/*
 * Every field is final and set once in the constructor, which accepts the route points as any List
 * and keeps its own ArrayList copy. Nothing here checks the text fields, so they hold whatever the
 * mapper passed, including null.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the order info screen shows of one order (OrderInfoInteractor.mapOrder builds it,
 * OrderInfoCollector renders it). payType: 0 none, 1 cash, 2 card, 3 partner; state: 1 shift not
 * begun, 2 accept, 3 decline only, 4 confirm or decline. The points are the route's addresses.
 */
public final class OrderInfoModel {
    public final String distanceText;
    public final String destinationText;
    public final int payType;
    public final ArrayList points;
    public final boolean tipVisible;
    public final String note;
    public final String phone;
    public final String bonuses;
    public final String promo;
    public final String comment;
    public final String label;
    public final int state;

    public OrderInfoModel(String distanceText, String destinationText, int payType, List points,
            boolean tipVisible, String note, String phone, String bonuses, String promo, String comment,
            String label, int state) {
        this.distanceText = distanceText;
        this.destinationText = destinationText;
        this.payType = payType;
        // Because of the copy, later changes to the caller's list do not show up here.
        this.points = new ArrayList(points);
        this.tipVisible = tipVisible;
        this.note = note;
        this.phone = phone;
        this.bonuses = bonuses;
        this.promo = promo;
        this.comment = comment;
        this.label = label;
        this.state = state;
    }
}
