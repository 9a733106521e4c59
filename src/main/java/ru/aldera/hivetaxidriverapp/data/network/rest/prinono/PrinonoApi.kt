/*
 * Retrofit suspend endpoints for prinono tickets: drivers browse client tickets, create, list,
 * fetch and close their own, page through closed ones, and look up the cost, addresses and cars.
 * Each call has to run in a coroutine. Because the methods return bodies rather than Response
 * wrappers, Retrofit raises an error for a non-successful response. Nullable query parameters that
 * default to null are left out of the URL when not given.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.Cost
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CreatedTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.DriverTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.HistoryItem
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.PrinonoAddress
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.NewTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.TicketResult

interface PrinonoApi {

  /**
   * Fetches one available ticket by its path id; clientId is required and sent as a query
   * parameter.
   */
  @GET("/api/driver-app/1.0/prinono/available/{ticketId}")
  suspend fun getClientTicket(@Path("ticketId") ticketId: Long, @Query("clientId") clientId: Long): ClientTicket

  /**
   * Every filter is optional: offset and limit page the list, and the date-time and tags are sent
   * as the strings given.
   */
  @GET("/api/driver-app/1.0/prinono/available")
  suspend fun getAvailableClientTickets(
    @Query("offset") offset: Long? = null,
    @Query("limit") limit: Int? = null,
    @Query("originId") addressOriginId: Long? = null,
    @Query("destinationId") addressFinalId: Long? = null,
    @Query("desiredDateTime") dateTimeDepartureApprox: String? = null,
    @Query("tags") tags: String? = null
  ): List<ClientTicket>

  @GET("/api/driver-app/1.0/prinono/tickets")
  suspend fun getActiveDriverTickets(): List<DriverTicket>

  /**
   * Closing is an HTTP DELETE on the ticket's own path, with no response body.
   */
  @DELETE("/api/driver-app/1.0/prinono/tickets/{ticketId}")
  suspend fun closeTicket(@Path("ticketId") ticketId: Long)

  @POST("/api/driver-app/1.0/prinono/tickets")
  suspend fun createTicket(@Body newTicket: NewTicket): CreatedTicket

  @GET("/api/driver-app/1.0/prinono/cost")
  suspend fun getTicketCost(): Cost

  /**
   * Active and closed tickets are fetched from different paths but share the TicketResult type.
   */
  @GET("/api/driver-app/1.0/prinono/tickets/{ticketId}")
  suspend fun getActiveTicket(@Path("ticketId") ticketId: Long): TicketResult

  @GET("/api/driver-app/1.0/prinono/tickets/history")
  suspend fun getClosedDriverTickets(
    @Query("offset") offset: Long? = null,
    @Query(value = "limit") limit: Int? = null
  ): List<HistoryItem>

  @GET("/api/driver-app/1.0/prinono/tickets/history/{ticketId}")
  suspend fun getClosedTicket(@Path("ticketId") ticketId: Long): TicketResult

  /**
   * The coordinates are required, unlike the pattern and paging values; offset here is an Int,
   * while the other paged calls take a Long.
   */
  @GET("/api/driver-app/1.0/prinono/addresses")
  suspend fun getAddresses(
    @Query("pattern") pattern: String? = null,
    @Query("offset") offset: Int? = null,
    @Query("limit") limit: Int? = null,
    @Query("latitude") latitude: Double,
    @Query("longitude") longitude: Double,
  ): List<PrinonoAddress>

  @GET("/api/driver-app/1.0/prinono/cars")
  suspend fun getCarsList(): List<CarInfo>

  /**
   * Ticket type values for prinono tickets; the exact strings, capitalisation included, are what
   * get exchanged with the server.
   */
  companion object {
    const val TYPE_PASSENGER = "Passenger"
    const val TYPE_CARGO = "Cargo"
    const val TYPE_PACKAGE = "Package"
  }
}
