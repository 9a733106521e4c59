/*
 * Holds a provider and returns its object as the presenter, casting it to DialogComponent or
 * InputFieldViewModel according to kind. It serves as both a dialog screen and an edit screen;
 * StageFactory.build creates kinds 0 to 6 and assigns the provider right after construction.
 */
package app.wiring;

import app.dialog.DialogComponent;
import app.dialog.DialogScreen;
import app.inputfield.EditScreen;
import app.inputfield.InputFieldViewModel;
import app.presenter.BasePresenter;

public final class ResultHolder implements DialogScreen, EditScreen {
  /**
   * Kinds 0 to 12 cast to DialogComponent; kinds 13 to 28 and any other value, negative ones
   * included, cast to InputFieldViewModel.
   */
  public final int kind;

  /**
   * Left null by the constructor and must be assigned before getPresenter, which calls get on it
   * directly and throws NullPointerException otherwise.
   */
  public dagger.internal.Provider provider;

  public ResultHolder(int kind) {
    this.kind = kind;
  }

  @Override
  public BasePresenter getPresenter() {
    switch (kind) {
      case 0:
        // If the provider yields another type, the cast throws ClassCastException; e.g. kind 1,
        // which StageFactory(24) creates, needs a DialogComponent.
        return ((DialogComponent) provider.get());
      case 1:
        return ((DialogComponent) provider.get());
      case 2:
        return ((DialogComponent) provider.get());
      case 3:
        return ((DialogComponent) provider.get());
      case 4:
        return ((DialogComponent) provider.get());
      case 5:
        return ((DialogComponent) provider.get());
      case 6:
        return ((DialogComponent) provider.get());
      case 7:
        return ((DialogComponent) provider.get());
      case 8:
        return ((DialogComponent) provider.get());
      case 9:
        return ((DialogComponent) provider.get());
      case 10:
        return ((DialogComponent) provider.get());
      case 11:
        return ((DialogComponent) provider.get());
      case 12:
        return ((DialogComponent) provider.get());
      case 13:
        return ((InputFieldViewModel) provider.get());
      case 14:
        return ((InputFieldViewModel) provider.get());
      case 15:
        return ((InputFieldViewModel) provider.get());
      case 16:
        return ((InputFieldViewModel) provider.get());
      case 17:
        return ((InputFieldViewModel) provider.get());
      case 18:
        return ((InputFieldViewModel) provider.get());
      case 19:
        return ((InputFieldViewModel) provider.get());
      case 20:
        return ((InputFieldViewModel) provider.get());
      case 21:
        return ((InputFieldViewModel) provider.get());
      case 22:
        return ((InputFieldViewModel) provider.get());
      case 23:
        return ((InputFieldViewModel) provider.get());
      case 24:
        return ((InputFieldViewModel) provider.get());
      case 25:
        return ((InputFieldViewModel) provider.get());
      case 26:
        return ((InputFieldViewModel) provider.get());
      case 27:
        return ((InputFieldViewModel) provider.get());
      case 28:
        return ((InputFieldViewModel) provider.get());
      default:
        return ((InputFieldViewModel) provider.get());
    }
  }
}
