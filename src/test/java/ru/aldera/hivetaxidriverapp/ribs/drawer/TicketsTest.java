package ru.aldera.hivetaxidriverapp.ribs.drawer;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J29: Home's drawer opens the hitchhike tickets: the clients' tickets that the server has are
 * listed with route and cost, a ticket opens its info (comment, phone) whose action calls the
 * client through the phone's dialer, and the list's action opens the create form with the price of
 * placing a ticket.
 */
public class TicketsTest extends TestSession {

    @Test
    public void ticketsListedOpenedCalledAndCreateFormShown() throws Exception {
        home("9001129001");
        phone.tap("toolbar_button_left");
        phone.waitForText("[tv_home_drawer_prinono]");
        phone.tap("tv_home_drawer_prinono");
        phone.waitForText("\"350 ₽\""); // seed ticket 41
        phone.waitForText("\"Зеленоград\"\n  \"Москва\"");
        phone.waitForText("\"Подольск\"\n  \"Москва\"");

        phone.tap("Зеленоград");
        phone.waitForText("PrinonoTicketInfoRouter");
        phone.waitForText("\"Один чемодан\"");
        phone.waitForText("\"+7 916 300-00-41\"");
        phone.drain();
        StringBuilder shown = new StringBuilder();
        phone.tap("Позвонить");
        phone.waitFor("the dialer asked for", () -> shown.append(phone.drain()).toString().contains("act=android.intent.action.DIAL"));

        phone.back();
        phone.waitForText("== MainActivity / ObnoBexRouter");
        phone.tap("ll_view_prinono_tickets_action");
        phone.waitForText("PrinonoCreateTicketRouter");
        phone.waitForText("\"250 ₽\""); // prinono/cost: the price of placing a ticket
    }
}
