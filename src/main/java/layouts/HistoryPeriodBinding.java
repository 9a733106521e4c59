/*
 * Binds the period picker layout, a NestedScrollView that holds three TextViews. bind looks them
 * up in the order day, month, week and fails with a NullPointerException that names the first
 * absent id.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_history_period.xml. */
public final class HistoryPeriodBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextView firstPeriodView;

  /**
   * Holds the month view, tv_history_period_month, although it is declared and passed between the
   * first and second period views.
   */
  @NonNull
  public final TextView thirdPeriodView;

  /**
   * Holds the week view, tv_history_period_week; the constructor order is first, third, second, so
   * a positional call must follow that order and not day, week, month.
   */
  @NonNull
  public final TextView secondPeriodView;

  public HistoryPeriodBinding(@NonNull NestedScrollView root,
      @NonNull TextView firstPeriodView,
      @NonNull TextView thirdPeriodView,
      @NonNull TextView secondPeriodView) {
    this.root = root;
    this.firstPeriodView = firstPeriodView;
    this.thirdPeriodView = thirdPeriodView;
    this.secondPeriodView = secondPeriodView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static HistoryPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_history_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_history_period_day;
      TextView firstPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (firstPeriodView == null) {
        break missingId;
      }

      // Month is looked up before week, so if both are missing the exception names the month id.
      id = R.id.tv_history_period_month;
      TextView thirdPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPeriodView == null) {
        break missingId;
      }

      id = R.id.tv_history_period_week;
      TextView secondPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (secondPeriodView == null) {
        break missingId;
      }

      // Arguments follow the constructor's first, third, second order, which here means day,
      // month, week.
      return new HistoryPeriodBinding((NestedScrollView) rootView, firstPeriodView, thirdPeriodView, secondPeriodView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
