/*
 * Form-encoded POSTs that add or fetch a customer, each sending a terminal key, a customer key and
 * a token as form fields; both map their replies to ResponseAddCustomer.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TinkoffApi {

    @FormUrlEncoded
    @POST("/rest/AddCustomer")
    Call<ResponseAddCustomer> initAddCustomer(@Field("TerminalKey") String TerminalKey, @Field("CustomerKey") String CustomerKey, @Field("Token") String mDriverToken);

    @FormUrlEncoded
    @POST("/rest/GetCustomer")
    Call<ResponseAddCustomer> getCustomer(@Field("TerminalKey") String TerminalKey, @Field("CustomerKey") String CustomerKey, @Field("Token") String mDriverToken);

}
