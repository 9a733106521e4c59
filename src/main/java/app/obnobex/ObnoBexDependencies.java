/*
 * Dependency contract for the ObnoBex screen: one object supplies the presenter, every builder
 * from the extended interfaces, such as date and time pickers and ticket tags, and a
 * HistoryBuilder through getSection.
 */
package app.obnobex;

import app.common.PresenterProvider;

import app.datepicker.DatePickerBuilder;

import app.di.services.TicketTagsBuilder;

import app.prinono.CreateTicketComponentBuilder;

import app.prinono.ticket.TicketFormBuilder;

import app.jalsaren.BuilderProvider;

import app.timepicker.TimePickerBuilder;

import selribex.HistoryBuilder;

public interface ObnoBexDependencies extends PresenterProvider, CreateTicketComponentBuilder, DatePickerBuilder, TimePickerBuilder, TicketTagsBuilder, TicketFormBuilder, BuilderProvider {
    HistoryBuilder getSection();
}
