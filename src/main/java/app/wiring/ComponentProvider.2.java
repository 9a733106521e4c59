package app.wiring;

import app.dialog.DialogComponent;
import app.dialog.DialogHolder;
import app.presenter.BasePresenter;
import dagger.internal.Provider;

/**
 * Hands out one presenter from a provider chosen by a kind code. Every kind, including any value
 * not listed, reads the same provider, so kind changes nothing about the result.
 */
public final class ComponentProvider implements DialogHolder {
  /**
   * Must be assigned before getPresenter is called. The constructor leaves it null, so an early
   * call throws NullPointerException.
   */
  public Provider provider;

  public final int kind;

  @Override
  public final BasePresenter getPresenter() {
    // The cases 0 to 28 and the default all run the same cast and get. Adding a kind needs no new
    // case here.
    switch (kind) {
      case 0:
        // Casts to DialogComponent. A provider yielding any other type fails here with
        // ClassCastException.
        return (DialogComponent) provider.get();

      case 1:
        return (DialogComponent) provider.get();

      case 2:
        return (DialogComponent) provider.get();

      case 3:
        return (DialogComponent) provider.get();

      case 4:
        return (DialogComponent) provider.get();

      case 5:
        return (DialogComponent) provider.get();

      case 6:
        return (DialogComponent) provider.get();

      case 7:
        return (DialogComponent) provider.get();

      case 8:
        return (DialogComponent) provider.get();

      case 9:
        return (DialogComponent) provider.get();

      case 10:
        return (DialogComponent) provider.get();

      case 11:
        return (DialogComponent) provider.get();

      case 12:
        return (DialogComponent) provider.get();

      case 13:
        return (DialogComponent) provider.get();

      case 14:
        return (DialogComponent) provider.get();

      case 15:
        return (DialogComponent) provider.get();

      case 16:
        return (DialogComponent) provider.get();

      case 17:
        return (DialogComponent) provider.get();

      case 18:
        return (DialogComponent) provider.get();

      case 19:
        return (DialogComponent) provider.get();

      case 20:
        return (DialogComponent) provider.get();

      case 21:
        return (DialogComponent) provider.get();

      case 22:
        return (DialogComponent) provider.get();

      case 23:
        return (DialogComponent) provider.get();

      case 24:
        return (DialogComponent) provider.get();

      case 25:
        return (DialogComponent) provider.get();

      case 26:
        return (DialogComponent) provider.get();

      case 27:
        return (DialogComponent) provider.get();

      case 28:
        return (DialogComponent) provider.get();

      default:
        return (DialogComponent) provider.get();
    }
  }

  public ComponentProvider(int kind) {
    this.kind = kind;
  }
}
