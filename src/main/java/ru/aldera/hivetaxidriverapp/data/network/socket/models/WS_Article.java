/*
 * Holds one article as Gson reads it; date stays the server's string, not parsed, so a caller
 * formats it itself.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * A car fleet news article.
 */
public final class WS_Article {
    @SerializedName("articleId")
    public long articleId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("date")
    public String date;
}
