/*
 * Holds the factories and the presenter provider that a builder such as QueryBuilder fills in, and
 * exposes the presenter under a type chosen by kind. The fields are public and set after
 * construction, so provider must be assigned before getPresenter is called, or it throws
 * NullPointerException.
 */
package app.wiring;

import app.chat.ChatInteractor;
import app.common.PresenterProvider;
import app.prinono.AddressesComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.presenter.BasePresenter;
import app.timepicker.TimePickerComponent;
import timeslot.TimeSlotProvider;

public class ServiceProvider implements TimeSlotProvider, PresenterProvider {
    /**
     * When built by QueryBuilder, key and name are constant factories for the chat id and URL.
     */
    public Factory key;
    public Provider provider;
    public Factory name;
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public BasePresenter getPresenter() {
        // Kinds 0 to 15 cast to ChatInteractor, 16 to 23 to AddressesComponent, and any other
        // value, including 24 to 28 and negatives, to TimePickerComponent. A provider yielding
        // another type throws ClassCastException. For example, QueryBuilder's kind 12 reaches the
        // ChatInteractor cast.
        switch (kind) {
            case 0: return (ChatInteractor) provider.get();
            case 1: return (ChatInteractor) provider.get();
            case 2: return (ChatInteractor) provider.get();
            case 3: return (ChatInteractor) provider.get();
            case 4: return (ChatInteractor) provider.get();
            case 5: return (ChatInteractor) provider.get();
            case 6: return (ChatInteractor) provider.get();
            case 7: return (ChatInteractor) provider.get();
            case 8: return (ChatInteractor) provider.get();
            case 9: return (ChatInteractor) provider.get();
            case 10: return (ChatInteractor) provider.get();
            case 11: return (ChatInteractor) provider.get();
            case 12: return (ChatInteractor) provider.get();
            case 13: return (ChatInteractor) provider.get();
            case 14: return (ChatInteractor) provider.get();
            case 15: return (ChatInteractor) provider.get();
            case 16: return (AddressesComponent) provider.get();
            case 17: return (AddressesComponent) provider.get();
            case 18: return (AddressesComponent) provider.get();
            case 19: return (AddressesComponent) provider.get();
            case 20: return (AddressesComponent) provider.get();
            case 21: return (AddressesComponent) provider.get();
            case 22: return (AddressesComponent) provider.get();
            case 23: return (AddressesComponent) provider.get();
            case 24: return (TimePickerComponent) provider.get();
            case 25: return (TimePickerComponent) provider.get();
            case 26: return (TimePickerComponent) provider.get();
            case 27: return (TimePickerComponent) provider.get();
            case 28: return (TimePickerComponent) provider.get();
            default: return (TimePickerComponent) provider.get();
        }
    }
}
