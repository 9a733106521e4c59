/*
 * Wraps a response body whose content type is held either as an already-parsed
 * HistoryOrdersBinding or as a raw String parsed on each request. The variant field picks which.
 * The length and source come back as stored whatever the variant.
 */
package http;

import util.Preconditions;
import java.util.regex.Pattern;

public final class ResponseBody extends ResponseBase {
    /**
     * 0 means contentTypeValue already holds a HistoryOrdersBinding; any other value means it
     * holds a String or null.
     */
    public final int variant;

    public final Object contentTypeValue;

    public final long length;

    public final stream.Source bodySource;

    public ResponseBody(Object obj, long j, stream.Source source, int i) {
        this.variant = i;
        this.contentTypeValue = obj;
        this.length = j;
        this.bodySource = source;
    }

    @Override
    public final long contentLength() {
        switch (this.variant) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    @Override
    public final HistoryOrdersBinding contentType() {
        Object obj = this.contentTypeValue;
        switch (this.variant) {
            case 0:
                return (HistoryOrdersBinding) obj;
            default:
                // A null string gives a null content type. Any other string is parsed anew by
                // Preconditions.parse on every call, with nothing cached.
                String str = (String) obj;
                if (str == null) {
                    return null;
                }
                Pattern pattern = HistoryOrdersBinding.PATTERN;
                return Preconditions.parse(str);
        }
    }

    @Override
    public final stream.Source source() {
        switch (this.variant) {
            case 0:
                return this.bodySource;
            default:
                // Other variants return the same source object, cast to the buffered type.
                return (stream.BufferedSource) this.bodySource;
        }
    }
}
