/*
 * Fluent builder of the order history component: the setters return the builder, so calls chain
 * before build.
 */
package orders.sync;

import org.joda.time.LocalDateTime;

/**
 * Builds the order history component for a date range; both ends must be set before build.
 */
public interface HistoryOrdersBuilder {
    HistoryOrdersBuilder setStart(LocalDateTime start);

    HistoryOrdersBuilder setEnd(LocalDateTime end);

    HistoryOrdersInteractor build();

    // The setters under the names ParamBuilder gives them.
    default HistoryOrdersBuilder withFrom(LocalDateTime from) {
        // Delegates, so an implementation only overrides setStart and setEnd.
        return setStart(from);
    }

    default HistoryOrdersBuilder withTo(LocalDateTime to) {
        return setEnd(to);
    }
}
