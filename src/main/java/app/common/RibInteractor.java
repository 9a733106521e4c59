package app.common;

/**
 * Marks a presenter that a RIB view is built on (the view model of BaseFrameLayout and
 * BaseBottomSheet).
 */
public interface RibInteractor {
}
