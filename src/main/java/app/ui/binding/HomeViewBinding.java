package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.DriverPlanView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_home.xml. */
public final class HomeViewBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final CardView cvHomeButtonExit;

  @NonNull
  public final CardView cvHomeButtonFreeRide;

  @NonNull
  public final CardView cvHomeButtonMoney;

  @NonNull
  public final CardView cvHomeButtonOption;

  @NonNull
  public final CardView cvHomeButtonOrders;

  @NonNull
  public final CardView cvHomeButtonReturnTrip;

  @NonNull
  public final CardView cvHomeButtonStand;

  @NonNull
  public final CardView cvHomeButtonStandIconColor;

  @NonNull
  public final CardView cvHomeButtonTariff;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout flHomeShiftSwitch;

  @NonNull
  public final DrawerViewBinding homeDrawer;

  @NonNull
  public final AppCompatImageView ivHomeButtonOrdersLeftColor;

  @NonNull
  public final AppCompatImageView ivHomeButtonOrdersRightColor;

  @NonNull
  public final SwitchButton swHomeShift;

  @NonNull
  public final Toolbar tbHome;

  @NonNull
  public final TextView tvHomeButtonFreeRideText;

  @NonNull
  public final TextView tvHomeButtonOptionHint;

  @NonNull
  public final TextView tvHomeButtonOrdersHint;

  @NonNull
  public final TextView tvHomeButtonOrdersInfo;

  @NonNull
  public final TextView tvHomeButtonReturnTripHint;

  @NonNull
  public final TextView tvHomeButtonReturnTripText;

  @NonNull
  public final TextView tvHomeButtonStandPosition;

  @NonNull
  public final TextView tvHomeButtonStandQueue;

  @NonNull
  public final DriverPlanView vDriverPlanFifteen;

  @NonNull
  public final DriverPlanView vDriverPlanSeven;

  public HomeViewBinding(@NonNull DrawerLayout root,
      @NonNull CardView cvHomeButtonExit,
      @NonNull CardView cvHomeButtonFreeRide,
      @NonNull CardView cvHomeButtonMoney,
      @NonNull CardView cvHomeButtonOption,
      @NonNull CardView cvHomeButtonOrders,
      @NonNull CardView cvHomeButtonReturnTrip,
      @NonNull CardView cvHomeButtonStand,
      @NonNull CardView cvHomeButtonStandIconColor,
      @NonNull CardView cvHomeButtonTariff,
      @NonNull DrawerLayout drawer,
      @NonNull FrameLayout flHomeShiftSwitch,
      @NonNull DrawerViewBinding homeDrawer,
      @NonNull AppCompatImageView ivHomeButtonOrdersLeftColor,
      @NonNull AppCompatImageView ivHomeButtonOrdersRightColor,
      @NonNull SwitchButton swHomeShift,
      @NonNull Toolbar tbHome,
      @NonNull TextView tvHomeButtonFreeRideText,
      @NonNull TextView tvHomeButtonOptionHint,
      @NonNull TextView tvHomeButtonOrdersHint,
      @NonNull TextView tvHomeButtonOrdersInfo,
      @NonNull TextView tvHomeButtonReturnTripHint,
      @NonNull TextView tvHomeButtonReturnTripText,
      @NonNull TextView tvHomeButtonStandPosition,
      @NonNull TextView tvHomeButtonStandQueue,
      @NonNull DriverPlanView vDriverPlanFifteen,
      @NonNull DriverPlanView vDriverPlanSeven) {
    this.root = root;
    this.cvHomeButtonExit = cvHomeButtonExit;
    this.cvHomeButtonFreeRide = cvHomeButtonFreeRide;
    this.cvHomeButtonMoney = cvHomeButtonMoney;
    this.cvHomeButtonOption = cvHomeButtonOption;
    this.cvHomeButtonOrders = cvHomeButtonOrders;
    this.cvHomeButtonReturnTrip = cvHomeButtonReturnTrip;
    this.cvHomeButtonStand = cvHomeButtonStand;
    this.cvHomeButtonStandIconColor = cvHomeButtonStandIconColor;
    this.cvHomeButtonTariff = cvHomeButtonTariff;
    this.drawer = drawer;
    this.flHomeShiftSwitch = flHomeShiftSwitch;
    this.homeDrawer = homeDrawer;
    this.ivHomeButtonOrdersLeftColor = ivHomeButtonOrdersLeftColor;
    this.ivHomeButtonOrdersRightColor = ivHomeButtonOrdersRightColor;
    this.swHomeShift = swHomeShift;
    this.tbHome = tbHome;
    this.tvHomeButtonFreeRideText = tvHomeButtonFreeRideText;
    this.tvHomeButtonOptionHint = tvHomeButtonOptionHint;
    this.tvHomeButtonOrdersHint = tvHomeButtonOrdersHint;
    this.tvHomeButtonOrdersInfo = tvHomeButtonOrdersInfo;
    this.tvHomeButtonReturnTripHint = tvHomeButtonReturnTripHint;
    this.tvHomeButtonReturnTripText = tvHomeButtonReturnTripText;
    this.tvHomeButtonStandPosition = tvHomeButtonStandPosition;
    this.tvHomeButtonStandQueue = tvHomeButtonStandQueue;
    this.vDriverPlanFifteen = vDriverPlanFifteen;
    this.vDriverPlanSeven = vDriverPlanSeven;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cv_home_button_exit;
      CardView cvHomeButtonExit = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonExit == null) {
        break missingId;
      }

      id = R.id.cv_home_button_free_ride;
      CardView cvHomeButtonFreeRide = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonFreeRide == null) {
        break missingId;
      }

      id = R.id.cv_home_button_money;
      CardView cvHomeButtonMoney = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonMoney == null) {
        break missingId;
      }

      id = R.id.cv_home_button_option;
      CardView cvHomeButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonOption == null) {
        break missingId;
      }

      id = R.id.cv_home_button_orders;
      CardView cvHomeButtonOrders = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonOrders == null) {
        break missingId;
      }

      id = R.id.cv_home_button_return_trip;
      CardView cvHomeButtonReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonReturnTrip == null) {
        break missingId;
      }

      id = R.id.cv_home_button_stand;
      CardView cvHomeButtonStand = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonStand == null) {
        break missingId;
      }

      id = R.id.cv_home_button_stand_icon_color;
      CardView cvHomeButtonStandIconColor = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonStandIconColor == null) {
        break missingId;
      }

      id = R.id.cv_home_button_tariff;
      CardView cvHomeButtonTariff = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonTariff == null) {
        break missingId;
      }

      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.fl_home_shift_switch;
      FrameLayout flHomeShiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flHomeShiftSwitch == null) {
        break missingId;
      }

      id = R.id.home_drawer;
      View homeDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerView == null) {
        break missingId;
      }
      DrawerViewBinding homeDrawer = DrawerViewBinding.bind(homeDrawerView);

      id = R.id.iv_home_button_orders_left_color;
      AppCompatImageView ivHomeButtonOrdersLeftColor = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeButtonOrdersLeftColor == null) {
        break missingId;
      }

      id = R.id.iv_home_button_orders_right_color;
      AppCompatImageView ivHomeButtonOrdersRightColor = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeButtonOrdersRightColor == null) {
        break missingId;
      }

      id = R.id.sw_home_shift;
      SwitchButton swHomeShift = ViewBindings.findChildViewById(rootView, id);
      if (swHomeShift == null) {
        break missingId;
      }

      id = R.id.tb_home;
      Toolbar tbHome = ViewBindings.findChildViewById(rootView, id);
      if (tbHome == null) {
        break missingId;
      }

      id = R.id.tv_home_button_free_ride_text;
      TextView tvHomeButtonFreeRideText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonFreeRideText == null) {
        break missingId;
      }

      id = R.id.tv_home_button_option_hint;
      TextView tvHomeButtonOptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonOptionHint == null) {
        break missingId;
      }

      id = R.id.tv_home_button_orders_hint;
      TextView tvHomeButtonOrdersHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonOrdersHint == null) {
        break missingId;
      }

      id = R.id.tv_home_button_orders_info;
      TextView tvHomeButtonOrdersInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonOrdersInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_button_return_trip_hint;
      TextView tvHomeButtonReturnTripHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonReturnTripHint == null) {
        break missingId;
      }

      id = R.id.tv_home_button_return_trip_text;
      TextView tvHomeButtonReturnTripText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonReturnTripText == null) {
        break missingId;
      }

      id = R.id.tv_home_button_stand_position;
      TextView tvHomeButtonStandPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonStandPosition == null) {
        break missingId;
      }

      id = R.id.tv_home_button_stand_queue;
      TextView tvHomeButtonStandQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonStandQueue == null) {
        break missingId;
      }

      id = R.id.v_driver_plan_fifteen;
      DriverPlanView vDriverPlanFifteen = ViewBindings.findChildViewById(rootView, id);
      if (vDriverPlanFifteen == null) {
        break missingId;
      }

      id = R.id.v_driver_plan_seven;
      DriverPlanView vDriverPlanSeven = ViewBindings.findChildViewById(rootView, id);
      if (vDriverPlanSeven == null) {
        break missingId;
      }

      return new HomeViewBinding((DrawerLayout) rootView, cvHomeButtonExit, cvHomeButtonFreeRide, cvHomeButtonMoney, cvHomeButtonOption, cvHomeButtonOrders, cvHomeButtonReturnTrip, cvHomeButtonStand, cvHomeButtonStandIconColor, cvHomeButtonTariff, drawer, flHomeShiftSwitch, homeDrawer, ivHomeButtonOrdersLeftColor, ivHomeButtonOrdersRightColor, swHomeShift, tbHome, tvHomeButtonFreeRideText, tvHomeButtonOptionHint, tvHomeButtonOrdersHint, tvHomeButtonOrdersInfo, tvHomeButtonReturnTripHint, tvHomeButtonReturnTripText, tvHomeButtonStandPosition, tvHomeButtonStandQueue, vDriverPlanFifteen, vDriverPlanSeven);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
