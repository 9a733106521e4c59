/*
 * Socket message for an account update, whose params Gson fills with the amount, balance and
 * account fields; handle() runs the base error routing.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;

public final class WSMethodAccountUpdate extends WSMessage {

    @SerializedName("params")
    AccountUpdate params;

    @Override
    public void handle() {
        super.handle();
    }

    public static class AccountUpdate {
        boolean withdrawal;
        float amount;
        float balance;
        long accountId;
        String date;
        int seq;

        /**
         * The private constructor still lets Gson create instances, because Gson builds them by
         * reflection.
         */
        private AccountUpdate() {}
    }
}
