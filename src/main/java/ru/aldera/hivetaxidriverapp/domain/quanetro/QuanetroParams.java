/*
 * Base for Gson-mapped parameter sets whose fields use the serialized keys a1001 to a1004; the int
 * constructor ignores its argument.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

public abstract class QuanetroParams {
    @SerializedName("a1001")
    public int first;
    @SerializedName("a1002")
    public int second;
    @SerializedName("a1003")
    public String label;
    @SerializedName("a1004")
    public Integer third;

    public QuanetroParams() {
    }

    public QuanetroParams(int marker) {
    }
}
