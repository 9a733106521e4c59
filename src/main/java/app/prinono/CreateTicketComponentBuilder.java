package app.prinono;

/**
 * Hands out the RequestBuilder whose build yields a ServiceProvider.
 */
public interface CreateTicketComponentBuilder {
    RequestBuilder createBuilder();
}
