/*
 * withStart and withEnd each return the builder so calls can chain, and buildSegment ends the
 * chain with a ReaderRibComponent.
 */
package segment;

import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.ReaderRibComponent;

/**
 * Collects the create-ticket screen's starting values and callbacks, then buildSegment makes its component
 * (a FeedComponent).
 */
public interface SegmentBuilder {
    SegmentBuilder withStart(PresenterArguments start);

    SegmentBuilder withEnd(PresenterCallbacks end);

    ReaderRibComponent buildSegment();
}
