/*
 * Immutable holder of one news-list entry: every field is final and set once in the constructor,
 * and parts keeps the very list passed in.
 */
package labels;

import java.util.List;

/**
 * One entry of the news list: its article id, the formatted date, the title, the content split
 * into title and hint labels, and whether it has been read.
 */
public final class TicketItem {
    public final long articleId;
    public final String date;
    public final String title;
    public final List<Label> parts;
    public final boolean isRead;

    public TicketItem(long articleId, String date, String title, List<Label> parts, boolean isRead) {
        this.articleId = articleId;
        this.date = date;
        this.title = title;
        this.parts = parts;
        this.isRead = isRead;
    }
}
