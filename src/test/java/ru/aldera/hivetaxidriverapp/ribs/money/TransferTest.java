/*
 * Creates a second driver, credits the signed-in driver 500 and sends the other driver 120 through
 * the two-step transfer form, addressed by callsign. It then checks both balances on the server
 * and the updated money tile.
 */
package ru.aldera.hivetaxidriverapp.ribs.money;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import standin.State;

/** J22: the money tile shows the balance; a transfer to another driver is confirmed and both balances change. */
public class TransferTest extends TestSession {

    @Test
    public void balanceShowsAndATransferToAnotherDriverIsConfirmed() throws Exception {
        // The recipient is created before sign-in; only its callsign is typed into the form.
        State.Driver other = server.state.newDriver("+79001110299");
        home("9001110201");
        State.Driver me = driver("9001110201");
        server.state.credit(me, new BigDecimal("500"));
        phone.tap("cv_home_button_money");
        phone.waitForText("\"500 ₽\"");

        phone.tap("Перевод");
        phone.waitForText("[et_fragment_transfer_money_amount]");
        phone.type("et_fragment_transfer_money_amount", "120");
        phone.type("et_fragment_transfer_money_driver", String.valueOf(other.callsign));
        phone.tap("ib_fragment_transfer_money_next");
        phone.waitForText("[btn_fragment_transfer_money_continue]");
        phone.tap("btn_fragment_transfer_money_continue");
        phone.waitForText("Перевод выполнен");
        // compareTo is used because BigDecimal.equals also compares scale; 500 less the 120 sent
        // leaves 380.
        assertEquals(0, new BigDecimal("380").compareTo(me.balance));
        assertEquals(0, new BigDecimal("120").compareTo(other.balance));

        // Dismissing the success dialog returns to the money screen, which must show the reduced
        // balance.
        phone.tap("tv_default_dialog_positive");
        phone.waitForText("\"380 ₽\"");
    }
}
