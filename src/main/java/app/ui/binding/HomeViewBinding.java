/*
 * Gives the home screen's views typed, non-null references in one object: a DrawerLayout root, a
 * nested DrawerViewBinding for the drawer content, and many cards, texts, images, layouts and
 * switches. Callers get an instance from one of the inflate overloads, which create the layout and
 * pass its root to bind, or by calling bind directly on a view tree they already hold. bind runs
 * 58 ID lookups in a fixed order and constructs the binding only if every lookup finds a view. The
 * fields are final and set once in the constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.DriverPlanView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_home.xml. */
public final class HomeViewBinding implements ViewBinding {
  /**
   * The same DrawerLayout object as drawer. bind passes the cast root view for both parameters, so
   * either field can be used.
   */
  @NonNull
  public final DrawerLayout root;

  /**
   * This and every other view field is non-null in any binding made by bind, because bind returns
   * only after all lookups succeed. The annotations alone do not enforce this for direct calls to
   * the public constructor.
   */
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

  /**
   * Not looked up by ID: bind fills it from the root view itself, which is why no missing-ID error
   * can ever name it.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout flHomeShiftSwitch;

  /**
   * A nested binding rather than a View. It is built by DrawerViewBinding.bind from the view found
   * under home_drawer, and the drawer's own views are reached through it.
   */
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

  /**
   * Typed as DriverPlanView from the common.views package, so the view under v_driver_plan_fifteen
   * must be that class or a subclass; any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final DriverPlanView vDriverPlanFifteen;

  @NonNull
  public final DriverPlanView vDriverPlanSeven;

  @NonNull
  public final CardView cvStandStart;

  @NonNull
  public final AppCompatTextView tvStandOdt;

  @NonNull
  public final AppCompatImageView ivStandStart;

  @NonNull
  public final AppCompatTextView tvStandStart;

  @NonNull
  public final AppCompatTextView tvSignStart;

  @NonNull
  public final AppCompatTextView tvStandCar;

  @NonNull
  public final AppCompatTextView tvShift;

  @NonNull
  public final AppCompatImageView ivShift;

  @NonNull
  public final AppCompatTextView tvOptionsStart;

  @NonNull
  public final CardView cvStandOptions;

  @NonNull
  public final LinearLayoutCompat llBalance;

  /** The ConnectionStateView of view_home.xml, under its superclass (users cast it). */
  @NonNull
  public final AppCompatImageView connectionState;

  @NonNull
  public final LinearLayoutCompat llStatusOnline;

  @NonNull
  public final LinearLayoutCompat llStatusOffline;

  @NonNull
  public final LinearLayoutCompat llStatusSwitch;

  @NonNull
  public final SwitchButton sbOnline;

  @NonNull
  public final CardView cvDriverPlan;

  @NonNull
  public final AppCompatImageView ivDriverPlan;

  @NonNull
  public final AppCompatTextView tvDriverPlan;

  @NonNull
  public final LinearLayoutCompat llDriverPlanInfo;

  @NonNull
  public final AppCompatImageView ivEndDate;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatImageView ivOrdersLeft;

  @NonNull
  public final AppCompatTextView tvOrdersLeft;

  @NonNull
  public final AppCompatImageView ivQuanetro;

  @NonNull
  public final CardView cvQuanetro;

  @NonNull
  public final AppCompatImageView ivByTheWay;

  @NonNull
  public final CardView cvByTheWay;

  @NonNull
  public final AppCompatTextView tvCurrentOrders;

  @NonNull
  public final AppCompatTextView tvPreOrders;

  @NonNull
  public final AppCompatTextView tvMyOrders;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final CardView cvMoney;

  /**
   * Takes 60 references by position and stores them without checks. Many share a type, so two
   * CardView or AppCompatTextView arguments in swapped order still compile and silently wire a
   * field to the wrong view.
   */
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
      @NonNull DriverPlanView vDriverPlanSeven,
      @NonNull CardView cvStandStart,
      @NonNull AppCompatTextView tvStandOdt,
      @NonNull AppCompatImageView ivStandStart,
      @NonNull AppCompatTextView tvStandStart,
      @NonNull AppCompatTextView tvSignStart,
      @NonNull AppCompatTextView tvStandCar,
      @NonNull AppCompatTextView tvShift,
      @NonNull AppCompatImageView ivShift,
      @NonNull AppCompatTextView tvOptionsStart,
      @NonNull CardView cvStandOptions,
      @NonNull LinearLayoutCompat llBalance,
      @NonNull AppCompatImageView connectionState,
      @NonNull LinearLayoutCompat llStatusOnline,
      @NonNull LinearLayoutCompat llStatusOffline,
      @NonNull LinearLayoutCompat llStatusSwitch,
      @NonNull SwitchButton sbOnline,
      @NonNull CardView cvDriverPlan,
      @NonNull AppCompatImageView ivDriverPlan,
      @NonNull AppCompatTextView tvDriverPlan,
      @NonNull LinearLayoutCompat llDriverPlanInfo,
      @NonNull AppCompatImageView ivEndDate,
      @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatImageView ivOrdersLeft,
      @NonNull AppCompatTextView tvOrdersLeft,
      @NonNull AppCompatImageView ivQuanetro,
      @NonNull CardView cvQuanetro,
      @NonNull AppCompatImageView ivByTheWay,
      @NonNull CardView cvByTheWay,
      @NonNull AppCompatTextView tvCurrentOrders,
      @NonNull AppCompatTextView tvPreOrders,
      @NonNull AppCompatTextView tvMyOrders,
      @NonNull AppCompatTextView tvMoney,
      @NonNull CardView cvMoney) {
    // Plain assignments only; because the fields are final, a binding never changes which views it
    // points at after construction.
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
    this.cvStandStart = cvStandStart;
    this.tvStandOdt = tvStandOdt;
    this.ivStandStart = ivStandStart;
    this.tvStandStart = tvStandStart;
    this.tvSignStart = tvSignStart;
    this.tvStandCar = tvStandCar;
    this.tvShift = tvShift;
    this.ivShift = ivShift;
    this.tvOptionsStart = tvOptionsStart;
    this.cvStandOptions = cvStandOptions;
    this.llBalance = llBalance;
    this.connectionState = connectionState;
    this.llStatusOnline = llStatusOnline;
    this.llStatusOffline = llStatusOffline;
    this.llStatusSwitch = llStatusSwitch;
    this.sbOnline = sbOnline;
    this.cvDriverPlan = cvDriverPlan;
    this.ivDriverPlan = ivDriverPlan;
    this.tvDriverPlan = tvDriverPlan;
    this.llDriverPlanInfo = llDriverPlanInfo;
    this.ivEndDate = ivEndDate;
    this.tvEndDate = tvEndDate;
    this.ivOrdersLeft = ivOrdersLeft;
    this.tvOrdersLeft = tvOrdersLeft;
    this.ivQuanetro = ivQuanetro;
    this.cvQuanetro = cvQuanetro;
    this.ivByTheWay = ivByTheWay;
    this.cvByTheWay = cvByTheWay;
    this.tvCurrentOrders = tvCurrentOrders;
    this.tvPreOrders = tvPreOrders;
    this.tvMyOrders = tvMyOrders;
    this.tvMoney = tvMoney;
    this.cvMoney = cvMoney;
  }

  /**
   * Returns the DrawerLayout itself; the narrower return type spares callers the cast that the
   * interface's View return would need.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  /**
   * Passing a null parent means the layout root's own layout_ attributes are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here. The parent is given only so the root receives layout params
    // suited to that container, and addView below attaches when asked. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view_home tree. rootView must be a DrawerLayout, and every
   * listed ID must be found beneath it.
   */
  @NonNull
  public static HomeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it at the first absent
    // view in this order. Example: with cv_home_button_money absent, exit and free_ride resolve,
    // id becomes cv_home_button_money and the result is null. Only that name reaches the
    // exception, even if later IDs are absent too.
    missingId: {
      id = R.id.cv_home_button_exit;
      // findChildViewById searches the views under rootView, not rootView itself, and returns the
      // first match it reaches for the ID.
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

      // The root is cast here, after nine lookups. A root that is not a DrawerLayout therefore
      // still reports an absent card first if there is one; otherwise this line throws
      // ClassCastException.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.fl_home_shift_switch;
      FrameLayout flHomeShiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flHomeShiftSwitch == null) {
        break missingId;
      }

      id = R.id.home_drawer;
      // Fetched as a plain View because it feeds a nested binding rather than a field; only its
      // presence is checked here.
      View homeDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawerView == null) {
        break missingId;
      }
      // DrawerViewBinding.bind runs inside this block, so anything it throws propagates out of
      // this method unchanged and is not turned into the missing-ID message below.
      DrawerViewBinding homeDrawer = DrawerViewBinding.bind(homeDrawerView);

      id = R.id.iv_home_button_orders_left_color;
      // The generic lookup's result is cast on assignment, so a view of another class under this
      // ID throws ClassCastException here instead of being treated as absent.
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
      // This is the Toolbar imported from the common.views package, not the platform one; the view
      // under tb_home must be of that class or a subclass.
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
      // Two views of the same class under different IDs. The ID constant alone decides which field
      // each one lands in, so swapping these constants would swap the fields without any error.
      DriverPlanView vDriverPlanFifteen = ViewBindings.findChildViewById(rootView, id);
      if (vDriverPlanFifteen == null) {
        break missingId;
      }

      id = R.id.v_driver_plan_seven;
      DriverPlanView vDriverPlanSeven = ViewBindings.findChildViewById(rootView, id);
      if (vDriverPlanSeven == null) {
        break missingId;
      }

      id = R.id.cv_stand_start;
      CardView cvStandStart = ViewBindings.findChildViewById(rootView, id);
      if (cvStandStart == null) {
        break missingId;
      }

      id = R.id.tv_stand_odt;
      // tv_stand_odt and the other AppCompatTextView IDs below must hold AppCompatTextView or a
      // subclass; a plain TextView there fails the cast at assignment.
      AppCompatTextView tvStandOdt = ViewBindings.findChildViewById(rootView, id);
      if (tvStandOdt == null) {
        break missingId;
      }

      id = R.id.iv_stand_start;
      AppCompatImageView ivStandStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStandStart == null) {
        break missingId;
      }

      id = R.id.tv_stand_start;
      AppCompatTextView tvStandStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStandStart == null) {
        break missingId;
      }

      id = R.id.tv_sign_start;
      AppCompatTextView tvSignStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSignStart == null) {
        break missingId;
      }

      id = R.id.tv_stand_car;
      AppCompatTextView tvStandCar = ViewBindings.findChildViewById(rootView, id);
      if (tvStandCar == null) {
        break missingId;
      }

      id = R.id.tv_shift;
      AppCompatTextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      id = R.id.iv_shift;
      AppCompatImageView ivShift = ViewBindings.findChildViewById(rootView, id);
      if (ivShift == null) {
        break missingId;
      }

      id = R.id.tv_options_start;
      AppCompatTextView tvOptionsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsStart == null) {
        break missingId;
      }

      id = R.id.cv_stand_options;
      CardView cvStandOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvStandOptions == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      // LinearLayoutCompat fields such as llBalance need that exact class or a subclass. A plain
      // LinearLayout under the ID throws ClassCastException, since LinearLayoutCompat does not
      // extend LinearLayout.
      LinearLayoutCompat llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.connection_state;
      // Asked for as AppCompatImageView, so any subclass placed under connection_state passes this
      // cast.
      AppCompatImageView connectionState = ViewBindings.findChildViewById(rootView, id);
      if (connectionState == null) {
        break missingId;
      }

      id = R.id.ll_status_online;
      LinearLayoutCompat llStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (llStatusOnline == null) {
        break missingId;
      }

      id = R.id.ll_status_offline;
      LinearLayoutCompat llStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (llStatusOffline == null) {
        break missingId;
      }

      id = R.id.ll_status_switch;
      LinearLayoutCompat llStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llStatusSwitch == null) {
        break missingId;
      }

      id = R.id.sb_online;
      // The two switches are looked up independently. A layout that has neither fails at
      // sw_home_shift, which comes earlier in the order than sb_online.
      SwitchButton sbOnline = ViewBindings.findChildViewById(rootView, id);
      if (sbOnline == null) {
        break missingId;
      }

      id = R.id.cv_driver_plan;
      CardView cvDriverPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverPlan == null) {
        break missingId;
      }

      id = R.id.iv_driver_plan;
      AppCompatImageView ivDriverPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPlan == null) {
        break missingId;
      }

      id = R.id.tv_driver_plan;
      AppCompatTextView tvDriverPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPlan == null) {
        break missingId;
      }

      id = R.id.ll_driver_plan_info;
      LinearLayoutCompat llDriverPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDriverPlanInfo == null) {
        break missingId;
      }

      id = R.id.iv_end_date;
      AppCompatImageView ivEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ivEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.iv_orders_left;
      AppCompatImageView ivOrdersLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdersLeft == null) {
        break missingId;
      }

      id = R.id.tv_orders_left;
      AppCompatTextView tvOrdersLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersLeft == null) {
        break missingId;
      }

      id = R.id.iv_quanetro;
      AppCompatImageView ivQuanetro = ViewBindings.findChildViewById(rootView, id);
      if (ivQuanetro == null) {
        break missingId;
      }

      id = R.id.cv_quanetro;
      // iv_quanetro is looked up before cv_quanetro, so when both are absent the image ID is the
      // one reported.
      CardView cvQuanetro = ViewBindings.findChildViewById(rootView, id);
      if (cvQuanetro == null) {
        break missingId;
      }

      id = R.id.iv_by_the_way;
      AppCompatImageView ivByTheWay = ViewBindings.findChildViewById(rootView, id);
      if (ivByTheWay == null) {
        break missingId;
      }

      id = R.id.cv_by_the_way;
      CardView cvByTheWay = ViewBindings.findChildViewById(rootView, id);
      if (cvByTheWay == null) {
        break missingId;
      }

      id = R.id.tv_current_orders;
      AppCompatTextView tvCurrentOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOrders == null) {
        break missingId;
      }

      id = R.id.tv_pre_orders;
      AppCompatTextView tvPreOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvPreOrders == null) {
        break missingId;
      }

      id = R.id.tv_my_orders;
      AppCompatTextView tvMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrders == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.cv_money;
      // The last of the 58 lookups; reaching the constructor below means every one of them
      // returned a view.
      CardView cvMoney = ViewBindings.findChildViewById(rootView, id);
      if (cvMoney == null) {
        break missingId;
      }

      // Passes the cast rootView first and drawer again, so root and drawer are one object. The
      // argument order must follow the constructor's parameter list exactly.
      return new HomeViewBinding((DrawerLayout) rootView, cvHomeButtonExit, cvHomeButtonFreeRide, cvHomeButtonMoney, cvHomeButtonOption, cvHomeButtonOrders, cvHomeButtonReturnTrip, cvHomeButtonStand, cvHomeButtonStandIconColor, cvHomeButtonTariff, drawer, flHomeShiftSwitch, homeDrawer, ivHomeButtonOrdersLeftColor, ivHomeButtonOrdersRightColor, swHomeShift, tbHome, tvHomeButtonFreeRideText, tvHomeButtonOptionHint, tvHomeButtonOrdersHint, tvHomeButtonOrdersInfo, tvHomeButtonReturnTripHint, tvHomeButtonReturnTripText, tvHomeButtonStandPosition, tvHomeButtonStandQueue, vDriverPlanFifteen, vDriverPlanSeven, cvStandStart, tvStandOdt, ivStandStart, tvStandStart, tvSignStart, tvStandCar, tvShift, ivShift, tvOptionsStart, cvStandOptions, llBalance, connectionState, llStatusOnline, llStatusOffline, llStatusSwitch, sbOnline, cvDriverPlan, ivDriverPlan, tvDriverPlan, llDriverPlanInfo, ivEndDate, tvEndDate, ivOrdersLeft, tvOrdersLeft, ivQuanetro, cvQuanetro, ivByTheWay, cvByTheWay, tvCurrentOrders, tvPreOrders, tvMyOrders, tvMoney, cvMoney);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form of the ID,
    // and throws Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException with the resource name appended, so callers that
    // catch layout mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
