package app.filter;

import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

import app.filter.editor.FilterBuilder;

/**
 * Filter component contract that provides presenters, builds dialogs and exposes its filter
 * builder.
 */
public interface FilterComponent extends PresenterProvider, DialogBuilder {
    FilterBuilder getViewState();
}
