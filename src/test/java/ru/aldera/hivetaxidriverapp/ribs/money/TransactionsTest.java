/*
 * Credits the driver 750 on the server, then checks the balance on the money screen, the +750
 * entry in the transactions list and the detail that entry opens, titled Пополнение баланса.
 */
package ru.aldera.hivetaxidriverapp.ribs.money;

import java.math.BigDecimal;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J23: the money screen's transactions row lists the driver's balance operations from the server. */
public class TransactionsTest extends TestSession {

    @Test
    public void transactionsListTheCredits() throws Exception {
        home("9001110202");
        // The credit is made after Home opens and before the money screen is tapped, so that
        // screen reads the new balance.
        server.state.credit(driver("9001110202"), new BigDecimal("750"));
        phone.tap("cv_home_button_money");
        phone.waitForText("\"750 ₽\"");
        phone.tap("Транзакции");
        phone.waitForText("TransactionsRouter");
        phone.waitForText("\"+750 ₽\"");
        phone.tap("+750 ₽");
        phone.waitForText("Пополнение баланса");
    }
}
