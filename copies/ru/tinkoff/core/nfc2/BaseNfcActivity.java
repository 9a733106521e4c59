/*
 * Base activity that wires a shared content object, on creation, to a money updater, an app graph,
 * delay settings and a view model. It keeps that view model registered for application lifecycle
 * callbacks until the activity is destroyed. Subclasses supply the action, the tag id and the data
 * handler, while the start, stop and error hooks do nothing unless overridden.
 */
package ru.tinkoff.core.nfc2;

import android.app.Activity;
import android.os.Bundle;

import nfc.AppGraph;
import nfc.BackIconContent;
import nfc.BasePresenter;
import nfc.ColorProvider;
import nfc.DelayKt;
import nfc.MoneyViewUpdater;
import nfc.TaximeterViewModel;

import app.wiring.SettingsBuilder;

public abstract class BaseNfcActivity extends Activity implements ColorProvider, BasePresenter {
    /**
     * Kept so that onDestroy unregisters the exact instance that onCreate registered, and set to
     * null after destroy.
     */
    private TaximeterViewModel registeredViewModel;
    /**
     * The empty hooks do nothing by default, and subclasses override the ones they need.
     */
    @Override
    public void onNfcError() {
    }

    @Override
    public void onNfcStart() {
    }

    @Override
    public void onNfcStop() {
    }

    public abstract String getNfcAction();

    public abstract String getNfcTagId();

    public abstract void handleNfcData(String first, String second);

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BackIconContent backIconContent = new BackIconContent();
        MoneyViewUpdater moneyViewUpdater = new MoneyViewUpdater(backIconContent);
        // The updater and the graph are each built with the content and then stored back on it,
        // which gives two-way links.
        backIconContent.moneyUpdater = moneyViewUpdater;
        AppGraph appGraph = new AppGraph(backIconContent);
        backIconContent.graph = appGraph;
        backIconContent.title = null;
        backIconContent.enabled = false;
        DelayKt delayKt = new DelayKt();
        delayKt.builder = new SettingsBuilder();
        backIconContent.delay = delayKt;
        backIconContent.owner = this;
        // Built after owner, delay and the other fields are set, while activity and host are
        // assigned only afterwards.
        TaximeterViewModel quanetroViewModel = new TaximeterViewModel(backIconContent);
        backIconContent.viewModel = quanetroViewModel;
        backIconContent.activity = this;
        // The application outlives this activity, so the matching unregister in onDestroy is
        // needed for the application to stop holding this view model.
        getApplication().registerActivityLifecycleCallbacks(quanetroViewModel);
        registeredViewModel = quanetroViewModel;
        backIconContent.host = this;
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(registeredViewModel);
        registeredViewModel = null;
        super.onDestroy();
    }
}
