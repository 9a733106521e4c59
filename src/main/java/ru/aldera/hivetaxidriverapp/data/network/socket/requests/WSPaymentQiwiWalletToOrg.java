/*
 * Requests a transfer of an amount to the organization, with the payer identified by a phone
 * number, under "Payment.QiwiWallet.toOrg". The amount arrives as text and is turned into a
 * BigDecimal when the params are built, so Gson writes it as a JSON number. handle posts
 * BusPaymentQiwiWalletToOrg only for replies without an error, and does so before the base
 * handling runs.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentQiwiWalletToOrg;

public final class WSPaymentQiwiWalletToOrg extends WSMessage {
  public static void request(String phone, String amount) {
    App.instance.container.getNetwork().getWebSocket().sendRequest(new Request(phone, amount));
  }

  public static final class Request extends WSRequest {
    private Request(String phone, String amount) {
      super("Payment.QiwiWallet.toOrg");
      this.params = new PaymentQiwiWalletToOrgParams(phone, amount);
    }

    @Override
    public Class getHandlerClass() {
      return WSPaymentQiwiWalletToOrg.class;
    }

    public static final class PaymentQiwiWalletToOrgParams extends Params {
      @SerializedName("phone")
      final String phone;
      @SerializedName("amount")
      final BigDecimal amount;

      private PaymentQiwiWalletToOrgParams(String phone, String amount) {
        super();
        this.phone = phone;
        // new BigDecimal throws NumberFormatException for text such as "12,50" and
        // NullPointerException for null, so request fails before anything is sent. "150.00" keeps
        // its two-digit scale.
        this.amount = new BigDecimal(amount);
      }
    }
  }

  @Override
  public void handle() {
    // Success is judged only by error being null; no result payload is read.
    if (error == null) {
      App.instance.container.getBus().post(new BusPaymentQiwiWalletToOrg());
    }
    super.handle();
  }
}
