/*
 * Joins the component interfaces the create-ticket screen reads. Each builder getter a caller
 * expects is a default method that forwards to an abstract method an implementation supplies, for
 * example getFormModel to createToolbar and getSchedule to createAnalytics. To change what a
 * screen opens, change the abstract method; the forwarders keep the other names in step.
 */
package app.prinono.ticket;

import app.datepicker.DatePickerBuilder;
import app.di.services.TicketTagsBuilder;
import app.prinono.CreateTicketComponentBuilder;
import app.prinono.RequestBuilder;
import app.timepicker.TimePickerBuilder;
import app.wiring.ActionBuilder;
import app.wiring.DateRequestBuilder;
import app.wiring.ListBinder;
import app.wiring.ScheduleBuilder;
import app.wiring.SourceBuilder;

/**
 * The hitchhike create-ticket screen's component as the merged components declare it
 * (FeedComponent, ReaderComponent): its presenter and the builders of the screens it opens, under
 * the names those components give them. The names the create-ticket screen calls
 * (TicketComponentBuilder.getFormModel, DatePickerBuilder.getSchedule,
 * CreateTicketComponentBuilder.createBuilder, TimePickerBuilder.timePickerComponentBuilder,
 * TicketTagsBuilder.ticketTagsComponentBuilder) reach them.
 */
public interface ReaderRibComponent extends PrinonoTicketComponent, TicketComponentBuilder, DatePickerBuilder,
        CreateTicketComponentBuilder, TimePickerBuilder, TicketTagsBuilder {
    /**
     * Returns a SourceBuilder; no default method here forwards to it.
     */
    SourceBuilder createPager();

    /** The edit dialog's builder (cost, comment). */
    ActionBuilder createToolbar();

    /** The address search's builder. */
    RequestBuilder screenBuilder();

    /** The date picker's builder. */
    DateRequestBuilder createAnalytics();

    /** The time picker's builder. */
    ScheduleBuilder createScope();

    /** The ticket tags screen's builder. */
    ListBinder createGestures();

    @Override
    default ActionBuilder getFormModel() {
        return createToolbar();
    }

    @Override
    default DateRequestBuilder getSchedule() {
        return createAnalytics();
    }

    /**
     * screenBuilder returns a RequestBuilder, the type AddressComponentBuilder extends, so callers
     * of createBuilder reach the address search this way.
     */
    @Override
    default RequestBuilder createBuilder() {
        return screenBuilder();
    }

    @Override
    default ScheduleBuilder timePickerComponentBuilder() {
        return createScope();
    }

    @Override
    default ListBinder ticketTagsComponentBuilder() {
        return createGestures();
    }
}
