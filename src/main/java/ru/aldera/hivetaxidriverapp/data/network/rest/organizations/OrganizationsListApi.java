/*
 * Retrofit call that reads a JSON list of organizations from the root path of its base URL.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.organizations;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OrganizationsListApi {

    @GET("/")
    Call<List<Organization>> getOrganizationsList();
}
