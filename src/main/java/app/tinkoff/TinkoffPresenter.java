package app.tinkoff;

import app.presenter.BasePresenter;

/**
 * Presenter of the card top-up screen (TinkoffRouter, TinkoffView); the view talks to the Tinkoff
 * API itself and only reaches the router through it.
 */
public class TinkoffPresenter extends BasePresenter {
}
