/*
 * Gson maps the "error" and "result" keys; result is parsed as CredentialsResponse.Credentials, so
 * its shape follows that type.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

import app.dto.CredentialsResponse;

/**
 * Reply to the check of a registration code: the identity and secret of the session.
 */
public final class HRDirectLoginResult {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public CredentialsResponse.Credentials result;
}
