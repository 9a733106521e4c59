/*
 * Retrofit calls for driver onboarding: car and country dictionaries, driver lookup, car info and
 * two registration flows. In version 2.0 a submitted body returns an id, which is then confirmed
 * with a code or resubmitted with a confirmation type. In the 1.1 profile flow the driver
 * registers by phone, then a code is checked on the verify path. The driver lookup and car info
 * calls pass a Date header and an Authentication header together.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import request.DriverSubmitBody;

import app.dto.CountriesResponse;
import app.dto.CredentialsResponse;
import app.dto.IdResponse;
import app.dto.ListResponse;
import app.dto.OptionalIdResponse;
import app.dto.ResultResponse;
import app.dto.WorkerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HRApi {

    /**
     * The fleet dictionary maps to DriverAppRestApi, while the other car dictionaries map to
     * ListResponse.
     */
    @GET("/api/driver-app/1.0/dict/fleets")
    Call<DriverAppRestApi> initDriverAppRestApi();

    // типы кузова
    @GET("/api/driver-app/1.0/dict/car/body-types")
    Call<ListResponse> initBodyTypes();
    //бренды
    @GET("/api/driver-app/1.0/dict/car/brands")
    Call<ListResponse> initBrands();
    //список цветов
    @GET("/api/driver-app/1.0/dict/car/colors")
    Call<ListResponse> initColors();
    //модели
    @GET("/api/driver-app/1.0/dict/car/models")
    Call<ListResponse> initModels(@Query("brand") int brandId);
    //маски госномеров
    @GET("/api/driver-app/2.0/dict/car/reg-num-masks")
    Call<HelperRegNum> initRegNumMask();
    //найти водителя
    @GET("/api/driver-app/1.0/driver/find-driver")
    Call<WorkerResponse> initFindDriver(@Header("Date") String time, @Header("Authentication") String key, @Query("callsign") long callsign);
    //устновка даных
    @POST("/api/driver-app/2.0/driver/submit")
    Call<IdResponse> initRegDriverInfo(@Body DriverSubmitBody driverSubmit);
    /**
     * Confirms a submission by its id and a code; the reply carries credentials.
     */
    @GET("/api/driver-app/1.0/driver/confirm")
    Call<CredentialsResponse> initDriverConfirm(@Query("id") int resId, @Query("code") String code);
    /**
     * Asks again for the submission with this id under the given confirmation type; the id in the
     * reply is optional.
     */
    @GET("/api/driver-app/1.0/driver/resubmit")
    Call<OptionalIdResponse> initDriverReSubmit(@Query("id") int resId, @Query("confirmationType") String verification_type);
    /**
     * Uses the same Date and Authentication header pair as the driver lookup.
     */
    @GET("/api/driver-app/1.0/car")
    Call<ResultResponse> getCarInfo(@Header("Date") String time, @Header("Authentication") String key);

    // ------ api 1.1 ---------
    // регистрация на прямую
    @GET("/api/driver-app/1.1/profile/register")
    Call<HRLoginResult> directRegistration(@Query("phone") String phoneNumber);
    // регистрация с выбором способа подтверждения
    @GET("/api/driver-app/1.1/profile/register")
    Call<HRCallLoginResult> verifyLoginRequestCallClicker(@Query("phone") String phoneNumber, @Query("confirmationType") String confirmationType);
    // проверка верификационого кода
    @GET("/api/driver-app/1.1/profile/verify")
    Call<HRDirectLoginResult> verifyDirectRegistration(@Query("phone") String phone,@Query("code") String verifyCode);
    /**
     * Same verify path as verifyDirectRegistration, but sends only the code and no phone
     * parameter.
     */
    @GET("/api/driver-app/1.1/profile/verify")
    Call<HRDirectLoginResult> verifyDirectRegistration12(@Query("code") String verifyCode);

    /**
     * The country dictionary takes no parameters and returns its own response type.
     */
    @GET("/api/driver-app/1.0/dict/countries")
    Call<CountriesResponse> getCountries();
}
