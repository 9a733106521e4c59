/*
 * A chained builder: setConfig and setOptions each return the builder, and buildTicketPresenter
 * returns the component as a TicketComponentBuilder, which gives both the presenter and the edit
 * dialog's builder.
 */
package app.prinono.ticket;

/**
 * Builds the component of the hitchhike create-ticket screen under a ticket info component: the
 * starting values (setConfig) and the callbacks that get the created ticket (setOptions), then the
 * component, whose presenter is the PrinonoCreateTicketPresenter.
 */
public interface TicketPresenterBuilder {
    TicketPresenterBuilder setConfig(PresenterArguments config);

    TicketPresenterBuilder setOptions(PresenterCallbacks options);

    TicketComponentBuilder buildTicketPresenter();
}
