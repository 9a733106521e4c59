/*
 * Renders one RouteRequest into the hitchhike ticket info screen, with the presenter's ticketType
 * choosing the title, time colour, phone row, button style and button text. invoke makes a new
 * instance holding the request and runs the body at once. The body never suspends and returns Unit
 * on every path. Types 1 and 2 each get their own title and button text, and type 0 alone shows
 * the phone row. Route texts, tags and the optional comment are copied into the binding whatever
 * the type.
 */
package app.jalsaren;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.binding.PrinonoTicketInfoBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.camera.ViewClickListener;
import route.RouteRequest;
import route.TicketTags;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoView;
import app.ui.util.UiUtils;
import kotlin.Unit;
import kotlin.ResultKt;

public final class TicketInfoRenderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final PrinonoTicketInfoView view;

    public TicketInfoRenderCoroutine(PrinonoTicketInfoView prinonoTicketInfoView, Continuation continuation2) {
        super(2, continuation2);
        this.view = prinonoTicketInfoView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        TicketInfoRenderCoroutine ticketInfoRenderCoroutine = new TicketInfoRenderCoroutine(this.view, continuation2);
        ticketInfoRenderCoroutine.state = obj;
        return ticketInfoRenderCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketInfoRenderCoroutine ticketInfoRenderCoroutine = (TicketInfoRenderCoroutine) create((RouteRequest) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ticketInfoRenderCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int textColor;
        Drawable drawable;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RouteRequest ticketInfoProps = (RouteRequest) this.state;
        Unit unit = Unit.INSTANCE;
        // A null request leaves the view unchanged and still returns Unit.
        if (ticketInfoProps != null) {
            int i2 = PrinonoTicketInfoView.DEFAULT_STATE;
            PrinonoTicketInfoView prinonoTicketInfoView = this.view;
            PrinonoTicketInfoBinding prinonoTicketInfoBinding = (PrinonoTicketInfoBinding) prinonoTicketInfoView.binding;
            TicketInfoPresenter ticketInfoPresenter = (TicketInfoPresenter) prinonoTicketInfoView.presenter;
            // Types 1 and 2 get their own title; any other value, such as 0, has both the title
            // and its divider set to GONE.
            if (ticketInfoPresenter.ticketType == 1) {
                prinonoTicketInfoBinding.title.setText(R.string.prinono_ticket_info_title_open);
            } else if (ticketInfoPresenter.ticketType == 2) {
                prinonoTicketInfoBinding.title.setText(R.string.prinono_ticket_info_title_close);
            } else {
                prinonoTicketInfoBinding.title.setVisibility(8);
                prinonoTicketInfoBinding.titleDivider.setVisibility(8);
            }
            // Only type 2 uses the primary text colour; every other type takes the preorder-time
            // colour, resolved from the current theme.
            if (ticketInfoPresenter.ticketType == 2) {
                textColor = UiUtils.INSTANCE.resolveThemeAttr(prinonoTicketInfoView.getContext(), R.attr.color_text_primary);
            } else {
                textColor = UiUtils.INSTANCE.resolveThemeAttr(prinonoTicketInfoView.getContext(), R.attr.color_preorder_time);
            }
            prinonoTicketInfoBinding.timeText.setText(ticketInfoProps.time);
            prinonoTicketInfoBinding.timeText.setTextColor(textColor);
            prinonoTicketInfoBinding.departureText.setText(ticketInfoProps.firstLocation);
            prinonoTicketInfoBinding.arrivalText.setText(ticketInfoProps.secondLocation);
            prinonoTicketInfoBinding.detailsText.setText(ticketInfoProps.amount);

            TicketTags ticketTagsProps = ticketInfoProps.tags;
            // Each tag flag controls one tag view: 0 is View.VISIBLE and 8 is View.GONE, so an
            // unset tag takes no space.
            if (ticketTagsProps.isPassenger) {
                prinonoTicketInfoBinding.firstTag.setVisibility(0);
            } else {
                prinonoTicketInfoBinding.firstTag.setVisibility(8);
            }
            if (ticketTagsProps.isCargo) {
                prinonoTicketInfoBinding.secondTag.setVisibility(0);
            } else {
                prinonoTicketInfoBinding.secondTag.setVisibility(8);
            }
            if (ticketTagsProps.isShipment) {
                prinonoTicketInfoBinding.thirdTag.setVisibility(0);
            } else {
                prinonoTicketInfoBinding.thirdTag.setVisibility(8);
            }
            Unit noteShown;
            String str = ticketInfoProps.comment;
            // noteShown stays null only when the comment is null, and that is the case in which
            // the note view is set to GONE.
            if (str != null) {
                prinonoTicketInfoBinding.noteText.setText(str);
                noteShown = unit;
            } else {
                noteShown = null;
            }
            if (noteShown == null) {
                prinonoTicketInfoBinding.noteText.setVisibility(8);
            }

            // Only type 0 shows the phone row; for types 1 and 2 it is set to GONE.
            if (ticketInfoPresenter.ticketType == 0) {
                prinonoTicketInfoBinding.phoneText.setVisibility(View.VISIBLE);
                Unit phoneShown = null;
                String str2 = ticketInfoProps.phone;
                if (str2 != null) {
                    prinonoTicketInfoBinding.phoneText.setText(str2);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since
                    // getDimension already returns pixels scaled for the display.
                    prinonoTicketInfoBinding.phoneText.setTextSize(0, prinonoTicketInfoView.getResources().getDimension(com.intuit.sdp.R.dimen._19sdp));
                    phoneShown = unit;
                }
                // Without a phone number the action button is hidden and a fallback text is shown
                // at the smaller _16sdp size.
                if (phoneShown == null) {
                    prinonoTicketInfoBinding.actionButton.setVisibility(8);
                    prinonoTicketInfoBinding.phoneText.setText(R.string.prinono_ticket_info_phone_text);
                    prinonoTicketInfoBinding.phoneText.setTextSize(0, prinonoTicketInfoView.getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
                }
            } else {
                prinonoTicketInfoBinding.phoneText.setVisibility(8);
            }
            // Type 1 gets the decline background; every other type, including 0 and 2, gets the
            // success background.
            if (ticketInfoPresenter.ticketType == 1) {
                drawable = ContextCompat.getDrawable(prinonoTicketInfoView.getContext(), R.drawable.bg_cornered_button_decline);

            } else {
                drawable = ContextCompat.getDrawable(prinonoTicketInfoView.getContext(), R.drawable.bg_cornered_button_success);

            }
            // Trace: type 1 gives the close text and type 2 the repeat text; any other type, such
            // as 0, gives the call text.
            int i3 = ticketInfoPresenter.ticketType != 1 ? ticketInfoPresenter.ticketType == 2 ? R.string.prinono_ticket_info_button_repeat : R.string.prinono_ticket_info_button_call : R.string.prinono_ticket_info_button_close;
            prinonoTicketInfoBinding.actionButton.setBackground(drawable);
            prinonoTicketInfoBinding.actionButton.setText(i3);
            // setOnClickListener replaces any listener set by an earlier render.
            prinonoTicketInfoBinding.actionButton.setOnClickListener(new ViewClickListener(prinonoTicketInfoView, 12));
            // Called last, after all text, size and visibility changes of this render.
            prinonoTicketInfoView.awaitLayout();
        }
        return unit;
    }
}
