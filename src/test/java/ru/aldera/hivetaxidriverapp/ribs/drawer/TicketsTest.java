/*
 * Drives the hitchhike tickets from Home's drawer against the test server. It covers the seeded
 * client tickets, one ticket's info with its dial action, the driver's history and then the create
 * form. The helper ticket fills that form: it sets origin and destination through address, accepts
 * whatever date and time the pickers open on, types a cost only when one is given, picks Kia Rio
 * and submits. After each submission the server's tickets list is read to check the stored place
 * ids, cost and car. The same JsonObject is later watched for the historyId that closing the
 * ticket adds.
 */
package ru.aldera.hivetaxidriverapp.ribs.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.google.gson.JsonObject;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J29: Home's drawer opens the hitchhike tickets: the clients' tickets that the server has are
 * listed with route and cost, a ticket opens its info (comment, phone) whose action calls the
 * client through the phone's dialer, the toolbar opens the driver's ticket history, and the list's
 * action opens the create form with the price of placing a ticket. The driver creates his own ticket (places found near his GPS position), closes
 * it from the history and repeats it from there.
 */
public class TicketsTest extends TestSession {

    @Test
    public void ticketsListedOpenedCalledAndCreateFormShown() throws Exception {
        String me = "9001129001";
        home(me);
        // The create form's place search works from the GPS position, so GPS is chosen as the
        // location source and the phone is placed in Moscow before the drawer opens.
        settings("Геолокация", "GPS");
        phone.at(55.7558, 37.6173); // Moscow
        phone.tap("toolbar_button_left");
        phone.waitForText("[tv_home_drawer_prinono]");
        phone.tap("tv_home_drawer_prinono");
        phone.waitForText("\"350 ₽\""); // seed ticket 41
        // A row's origin followed, on the next indented screen line, by its destination; each
        // seeded route must appear as such a pair.
        phone.waitForText("\"Москва\"\n  \"Зеленоград\"");
        phone.waitForText("\"Москва\"\n  \"Подольск\"");

        phone.tap("Зеленоград");
        phone.waitForText("PrinonoTicketInfoRouter");
        phone.waitForText("\"Один чемодан\"");
        phone.waitForText("\"+7 916 300-00-41\"");
        // Empties the phone's pending output, so that only what the call tap produces is collected
        // below.
        phone.drain();
        StringBuilder shown = new StringBuilder();
        phone.tap("Позвонить");
        // Each poll appends the newly drained text to shown, so the DIAL intent is found even if
        // it comes across several drains. The builder lives outside the lambda because the lambda
        // can only capture an effectively final local.
        phone.waitFor("the dialer asked for", () -> shown.append(phone.drain()).toString().contains("act=android.intent.action.DIAL"));

        phone.back();
        // Back from the info returns to the tickets list, ObnoBexRouter, before the toolbar's
        // history is tried.
        phone.waitForText("== MainActivity / ObnoBexRouter");
        // The toolbar's history of the driver's own tickets (none yet).
        phone.tap("toolbar_button_right");
        phone.waitForText("SelriBexRouter");
        phone.back();
        phone.waitForText("== MainActivity / ObnoBexRouter");
        phone.tap("ll_view_prinono_tickets_action");
        phone.waitForText("PrinonoCreateTicketRouter");
        phone.waitForText("\"250 ₽\""); // prinono/cost: the price of placing a ticket

        // The driver's own ticket: route, date and time as the pickers offer them, cost, car. The
        // new ticket opens the driver's history, active.
        ticket("Химк", "Химки", "Домодед", "Домодедово, аэропорт", "800");
        // The form is sent asynchronously, so the server's list is polled for the new ticket
        // before its fields are read.
        phone.waitFor("the ticket at the server", () -> server.state.tickets.size() == 1);
        JsonObject t = server.state.tickets.get(0);
        // The server must have stored 3 and 5 as the ids of the places picked as Химки and
        // Домодедово, аэропорт, and the registration of the Kia Rio picked in the form.
        assertEquals(3, t.get("originId").getAsInt());
        assertEquals(5, t.get("destinationId").getAsInt());
        assertEquals(800, t.get("cost").getAsInt());
        assertEquals("А123ВС777", t.getAsJsonObject("car").get("regNum").getAsString());
        phone.waitForText("\"История попутчиков\"");
        // The Активные header followed directly by the new ticket's cost shows that the new ticket
        // is listed as active.
        phone.waitForText("\"Активные\"\n  \"800 ₽\"");

        // Closed from its info (asked first), it moves to the finished ones.
        phone.tap("800 ₽");
        phone.waitForText("[btn_prinono_ticket_info_action] \"Закрыть заявку\"");
        phone.tap("Закрыть заявку");
        phone.waitForText("[tv_default_dialog_positive] \"Да\"");
        phone.tap("tv_default_dialog_positive");
        // The wait relies on the server adding historyId to this same object held in its list;
        // once it does, the ticket counts as finished.
        phone.waitFor("the ticket closed", () -> t.has("historyId"));
        phone.waitForText("\"Завершённые\"\n  \"800 ₽\"");

        // Repeated from the history: the form keeps the cost; the way back is a new active ticket.
        phone.tap("800 ₽");
        phone.waitForText("[btn_prinono_ticket_info_action] \"Повторить\"");
        phone.tap("Повторить"); // by its text: the first info screen may still be leaving
        phone.waitForText("PrinonoCreateTicketRouter");
        // The repeat form shows the date row with only its label, so the date and time are picked
        // again, while the cost row already reads 800.
        phone.waitForText("[ll_prinono_create_ticket_date]\n  \"Дата\"");
        phone.waitForText("[ll_prinono_create_ticket_cost]\n  \"800\"");
        // A null cost skips the cost dialog, so the 800 carried over from the repeated ticket is
        // what gets sent; origin and destination are swapped for the way back.
        ticket("Домодед", "Домодедово, аэропорт", "Химк", "Химки", null);
        phone.waitFor("the second ticket", () -> server.state.tickets.size() == 2);
        JsonObject back = server.state.tickets.get(1);
        assertEquals(5, back.get("originId").getAsInt());
        assertEquals(3, back.get("destinationId").getAsInt());
        assertEquals(800, back.get("cost").getAsInt());
        // With no historyId the new ticket is active, so each section then lists an 800 ₽ ticket.
        assertFalse(back.has("historyId"));
        phone.waitForText("\"Активные\"\n  \"800 ₽\"");
        phone.waitForText("\"Завершённые\"\n  \"800 ₽\"");
    }

    /** Fills the create form (the cost only when given) with the first car and creates the ticket. */
    private void ticket(String fromPart, String from, String toPart, String to, String cost) throws InterruptedException {
        address("ll_prinono_create_ticket_origin", fromPart, from);
        address("ll_prinono_create_ticket_destination", toPart, to);
        phone.tap("ll_prinono_create_ticket_date");
        phone.waitForText("[tv_date_picker_positive]");
        phone.tap("tv_date_picker_positive");
        phone.tap("ll_prinono_create_ticket_time");
        phone.waitForText("[tv_time_picker_positive]");
        phone.tap("tv_time_picker_positive");
        // The cost dialog opens only when a cost is given; otherwise the value already in the form
        // is submitted.
        if (cost != null) {
            phone.tap("ll_prinono_create_ticket_cost");
            phone.waitForText("[et_view_edit_dialog_field]");
            phone.type("et_view_edit_dialog_field", cost);
            phone.tap("tv_view_edit_dialog_ok");
            // Waits until the form shows the typed cost, so the dialog has closed before the car
            // row is tapped.
            phone.waitForText("[ll_prinono_create_ticket_cost]\n  \"" + cost + "\"");
        }
        phone.tap("ll_prinono_create_ticket_car");
        phone.waitForText("\"Kia Rio\"");
        phone.tap("Kia Rio");
        phone.waitForText("[ll_prinono_create_ticket_car]\n  \"Kia Rio\""); // the last field set
        // Submits; callers then learn that the ticket arrived by polling the server, not the
        // screen.
        phone.tap("ll_prinono_create_ticket_button");
    }

    /** Picks a place for the form's field: the search by a part of its name, then the found row. */
    private void address(String field, String part, String name) throws InterruptedException {
        phone.tap(field);
        phone.waitForText("[et_prinono_addresses_search]");
        phone.type("et_prinono_addresses_search", part);
        // Looks for the full name only inside the results list, so text elsewhere on screen does
        // not count; the results fill in after the typed part is searched.
        phone.waitFor(name + " found", () -> phone.find(phone.find(phone.window(), "rv_prinono_addresses"), name) != null);
        phone.tapIn("rv_prinono_addresses", name); // the row
        // The picker is done when its search field has left the screen, and only then is the next
        // field tapped.
        phone.waitFor("the form", () -> !phone.screen().contains("[et_prinono_addresses_search]"));
    }
}
