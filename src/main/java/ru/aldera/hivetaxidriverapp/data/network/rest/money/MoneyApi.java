/*
 * Coroutine-style Retrofit calls for the driver's money: wallet balance and withdrawal, earnings
 * history grouped by period, order and payment lists with lookups of single items by id, payout
 * history, and bank card handling. Each method takes a Continuation for its result type and
 * returns Object. The history grouping strings are declared twice, once as interface constants and
 * once on a Companion singleton reached through the companion field, with equal values in both
 * places.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.CardAddUrl;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Cards;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.History;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.OrderInfo;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Orders;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.PaymentDetails;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Payments;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WalletBalance;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WithdrawalHistory;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WithdrawalParams;

public interface MoneyApi {

    @GET("/api/driver-app/1.0/accounts/wallet")
    Object getBalance(@NotNull Continuation<? super WalletBalance> continuation);

    /**
     * Posts to version 2.0 of the wallet path that getBalance reads in version 1.0; completion
     * yields Unit.
     */
    @POST("/api/driver-app/2.0/accounts/wallet")
    Object withdrawal(
        @Body @NotNull WithdrawalParams withdrawalParams,
        @NotNull Continuation<? super Unit> continuation
    );

    /**
     * grouping-type takes a string such as the HISTORY_GROUP constants below, for example "Days"
     * for daily totals between the two times.
     */
    @GET("/api/driver-app/1.0/history")
    Object getHistory(
            @Query("start-datetime") @NotNull String dateTimeStart,
            @Query("end-datetime") @NotNull String dateTimeEnd,
            @Query("grouping-type") @NotNull String type,
            @NotNull Continuation<? super History> continuation
    );

    /**
     * Lists orders between start and end times, with an offset time and a limit on how many are
     * returned.
     */
    @GET("/api/driver-app/1.0/history/orders")
    Object getOrders(
            @Query("start-datetime") @NotNull String dateTimeStart,
            @Query("end-datetime") @NotNull String dateTimeEnd,
            @Query("offset-datetime") @NotNull String dateTimeOffset,
            @Query("limit") int limit,
            @NotNull Continuation<? super Orders> continuation
    );

    /**
     * Single-order details use API version 1.1, while the order list uses 1.0.
     */
    @GET("/api/driver-app/1.1/history/orders/{orderId}")
    Object getOrderInfo(@Path("orderId") long orderId, @NotNull Continuation<? super OrderInfo> continuation);

    /**
     * lastOperationId may be null, and Retrofit leaves out a null query value, so a call with null
     * sends no id-last-operation parameter.
     */
    @GET("/api/driver-app/1.0/history/payments")
    Object getPayments(
            @Query("active-button") int activeButton,
            @Query("size-package") int sizePackage,
            @Query("id-last-operation") @Nullable Long lastOperationId,
            @NotNull Continuation<? super Payments> continuation
    );

    /**
     * Looks up one payment operation by the id placed in the path.
     */
    @GET("/api/driver-app/1.0/history/payments/{operationId}")
    Object getPaymentDetails(@Path("operationId") long operationId, @NotNull Continuation<? super PaymentDetails> continuation);

    /**
     * Payout history is limited by count and begins from the given string.
     */
    @GET("/api/driver-app/1.0/accounts/payout/history")
    Object getWithdrawalHistory(
            @Query("count") int count,
            @Query("from") @NotNull String from,
            @NotNull Continuation<? super WithdrawalHistory> continuation
    );

    @GET("/api/driver-app/1.0/accounts/cards")
    Object getCardsInfo(@NotNull Continuation<? super Cards> continuation);

    /**
     * A POST with no body; the reply carries the URL for adding a card.
     */
    @POST("/api/driver-app/1.0/accounts/cards")
    Object getAddCardUrl(@NotNull Continuation<? super CardAddUrl> continuation);

    /**
     * Returns the raw retrofit2 Response instead of a parsed model, so the caller can check the
     * HTTP status of the delete.
     */
    @DELETE("/api/driver-app/1.0/accounts/cards/{cardId}")
    Object deleteCard(@Path("cardId") @NotNull String cardId, @NotNull Continuation<? super Response<Object>> continuation);

    /**
     * Values for getHistory's grouping-type; Companion holds the same three strings.
     */
    @NotNull
    String HISTORY_GROUP_DAYS = "Days";
    @NotNull
    String HISTORY_GROUP_HOURS = "Hours";
    @NotNull
    String HISTORY_GROUP_MONTH = "Months";

    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * Holder with a private constructor whose only instance is INSTANCE, exposed on the interface
     * as the companion field.
     */
    final class Companion {
        @NotNull
        public static final String HISTORY_GROUP_DAYS = "Days";
        @NotNull
        public static final String HISTORY_GROUP_HOURS = "Hours";
        @NotNull
        public static final String HISTORY_GROUP_MONTH = "Months";

        private Companion() {}

        static final Companion INSTANCE = new Companion();
    }
}
