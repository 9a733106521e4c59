/*
 * Wraps an inflated history layout, keeping its LinearLayout root and six TextViews as final
 * fields so callers can set text without searching the view tree. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up each child by ID and builds the binding
 * only when all six exist; if one is absent it throws a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_history.xml. */
public final class HistoryChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView average;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView ordersCount;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView totalSum;

  public HistoryChartBinding(@NonNull LinearLayout root,
      @NonNull TextView average,
      @NonNull TextView dayLabel,
      @NonNull TextView mileage,
      @NonNull TextView ordersCount,
      @NonNull TextView period,
      @NonNull TextView totalSum) {
    this.root = root;
    this.average = average;
    this.dayLabel = dayLabel;
    this.mileage = mileage;
    this.ordersCount = ordersCount;
    this.period = period;
    this.totalSum = totalSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params, and the addView call
    // below does any attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last ID tried, so after a break it holds the first absent one in lookup order.
    // Example: with dayLabel absent, average succeeds, id becomes tv_view_history_day_label, and
    // that name is the one reported.
    missingId: {
      id = R.id.tv_view_history_average;
      TextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.tv_view_history_day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_history_mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.tv_view_history_orders_count;
      TextView ordersCount = ViewBindings.findChildViewById(rootView, id);
      if (ordersCount == null) {
        break missingId;
      }

      id = R.id.tv_view_history_period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.tv_view_history_total_sum;
      TextView totalSum = ViewBindings.findChildViewById(rootView, id);
      if (totalSum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new HistoryChartBinding((LinearLayout) rootView, average, dayLabel, mileage, ordersCount, period, totalSum);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
