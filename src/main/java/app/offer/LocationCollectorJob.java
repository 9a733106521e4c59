/*
 * Copies one OrderModel into the offer screen's views each time a model is delivered. invoke
 * builds a fresh copy through create, with the model stored in value, and runs invokeSuspend on
 * that copy at once. The body therefore never suspends, and invoke returns Unit. invokeSuspend
 * takes the binding from the OfferView and goes field by field: it shows and fills a view when the
 * model has a value, and hides it when the value is null. A null model leaves the screen
 * untouched.
 */
package app.offer;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;
import app.ui.address.AddressAdapter;
import app.ui.binding.OfferViewBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.session.ArrayHelper;
import kotlin.ResultKt;
import model.order.OrderModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

public final class LocationCollectorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the delivered model for this copy; only create sets it, and invokeSuspend casts it to
     * OrderModel.
     */
    public Object value;
    public final OfferView view;

    public LocationCollectorJob(OfferView offerView, Continuation continuation2) {
        super(2, continuation2);
        this.view = offerView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LocationCollectorJob locationCollectorJob = new LocationCollectorJob(this.view, completion);
        locationCollectorJob.value = value;
        return locationCollectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The argument is cast to OrderModel here, so any other type fails with ClassCastException
        // before a view is touched; null passes the cast.
        LocationCollectorJob locationCollectorJob = (LocationCollectorJob) create((OrderModel) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        locationCollectorJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        Resources resources;
        Resources resources2;
        CharSequence string2;
        CharSequence string3;
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only if the resumed value is a failed Result; the Unit passed by
        // invoke never is one.
        ResultKt.throwOnFailure(obj);
        OrderModel orderModel = (OrderModel) this.value;
        Unit unit2 = Unit.INSTANCE;
        if (orderModel != null) {
            int flags = OfferView.flags;
            OfferView offerView = this.view;
            OfferViewBinding offerViewBinding = (OfferViewBinding) offerView.binding;
            Unit costModifierShown = null;
            String str = orderModel.time;
            // Visibility 0 is View.VISIBLE and 8 is View.GONE throughout, so a hidden view also
            // gives up its layout space.
            if (str != null) {
                TextView arrivalTimeView = offerViewBinding.tvOfferTime;
                arrivalTimeView.setVisibility(0);
                arrivalTimeView.setText(str);
                unit = unit2;
            } else {
                unit = null;
            }
            // unit acts as a marker: it is non-null only when the time was shown, and a null
            // marker hides the time view.
            if (unit == null) {
                offerViewBinding.tvOfferTime.setVisibility(8);
            }
            OfferViewBinding offerViewBinding2 = (OfferViewBinding) offerView.binding;
            TextView textView2 = offerViewBinding2.tvOfferDistanceToPickupPoint;
            String str2 = orderModel.distanceToDispatch;
            // A null distance still fills the text, with the not_available string, a space and the
            // distance_string text. A value "3.2" gives "3.2", a space, then that same
            // distance_string text.
            if (str2 == null) {
                resources2 = offerView.getResources();
                string3 = resources2.getString(R.string.not_available) + " " +
                        offerView.getResources().getString(R.string.distance_string);
            } else {
                string3 = str2 + " " +
                        offerView.getResources().getString(R.string.distance_string);
            }
            textView2.setText(string3);
            TextView textView3 = offerViewBinding2.tvOfferRouteDistance;
            String str3 = orderModel.routeDistance;
            // The route distance follows the same rule as the pickup distance.
            if (str3 == null) {
                resources = offerView.getResources();
                string2 = resources.getString(R.string.not_available) + " " +
                        offerView.getResources().getString(R.string.distance_string);
            } else {
                string2 = str3 + " " +
                        offerView.getResources().getString(R.string.distance_string);
            }
            textView3.setText(string2);
            int i3 = orderModel.paymentMethod;
            // A payment method of 0 hides the icon; any other value is mapped through
            // ArrayHelper.toIndex.
            if (i3 == 0) {
                offerViewBinding2.ivOfferPayKind.setVisibility(8);
            } else {
                ImageView imageView3 = offerViewBinding2.ivOfferPayKind;
                int paymentMethodPosition = ArrayHelper.toIndex(i3);
                // Index 0 picks ic_pay_by_cash, 1 ic_pay_by_card and 2 ic_pay_by_partner. Any
                // other index throws NoWhenBranchMatchedException out of invokeSuspend, and the
                // fields after it are left unchanged.
                if (paymentMethodPosition != 0) {
                    if (paymentMethodPosition != 1) {
                        if (paymentMethodPosition == 2) {
                            i = R.drawable.ic_pay_by_partner;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        i = R.drawable.ic_pay_by_card;
                    }
                } else {
                    i = R.drawable.ic_pay_by_cash;
                }
                imageView3.setImageResource(i);
            }
            ArrayList addresses = orderModel.addressesList;
            AddressAdapter addressAdapter = offerView.routeAdapter;
            ArrayList arrayList = addressAdapter.addresses;
            // The adapter's own list is cleared and refilled in place, and notifyDataSetChanged
            // then signals that the whole list changed.
            arrayList.clear();
            arrayList.addAll(addresses);
            addressAdapter.notifyDataSetChanged();
            offerViewBinding2.ivOfferSubsidies.setVisibility(orderModel.isSubsidised ? 0 : 8);
            String costModifier = orderModel.costModifier;
            // The cost modifier icon and text are shown or hidden together; costModifierShown is
            // the same kind of marker as unit above.
            if (costModifier != null) {
                offerViewBinding2.ivOfferCostModifier.setVisibility(0);
                MaterialTextView materialTextView = offerViewBinding2.tvOfferCostModifier;
                materialTextView.setVisibility(0);
                materialTextView.setText(costModifier);
                costModifierShown = unit2;
            }
            if (costModifierShown == null) {
                offerViewBinding2.ivOfferCostModifier.setVisibility(8);
                offerViewBinding2.tvOfferCostModifier.setVisibility(8);
            }
            String str4 = orderModel.clientCost;
            if (str4 == null) {
                offerViewBinding2.tvOfferOrderCost.setVisibility(8);
            } else {
                TextView priceView = offerViewBinding2.tvOfferOrderCost;
                priceView.setVisibility(0);
                priceView.setText(str4);
            }
            String str5 = orderModel.costByBonuses;
            if (str5 == null) {
                offerViewBinding2.ivOfferBonuses.setVisibility(8);
                offerViewBinding2.tvOfferCostByBonuses.setVisibility(8);
            } else {
                offerViewBinding2.ivOfferBonuses.setVisibility(0);
                TextView bonusView = offerViewBinding2.tvOfferCostByBonuses;
                bonusView.setVisibility(0);
                // The bonus amount is not shown raw; it is the format argument of
                // dialog_auto_offer_by_bonuses.
                bonusView.setText(bonusView.getResources().getString(R.string.dialog_auto_offer_by_bonuses, str5));
            }
            String str6 = orderModel.tariffShortTitle;
            if (str6 == null) {
                offerViewBinding2.tvOfferTariff.setVisibility(8);
            } else {
                TextView tariffNameView = offerViewBinding2.tvOfferTariff;
                tariffNameView.setVisibility(0);
                tariffNameView.setText(str6);
            }
            String str7 = orderModel.driverCost;
            // A null driver cost hides its view and returns early, with the same Unit as the
            // normal end.
            if (str7 == null) {
                offerViewBinding2.tvOfferDriverCost.setVisibility(8);
                return unit2;
            }
            TextView priceNetView = offerViewBinding2.tvOfferDriverCost;
            priceNetView.setVisibility(0);
            priceNetView.setText(str7);
        }
        return unit2;
    }
}
