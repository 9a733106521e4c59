/*
 * Holds typed references to all thirty-three required views of the home drawer layout, found once
 * so callers avoid repeated lookups. The inflate overloads create the tree from
 * R.layout.view_home_drawer and pass it to bind. bind searches each ID in a fixed sequence and
 * stops and throws at the first one that is absent; otherwise it passes every view to the
 * constructor in the order of its parameters. The fields are final and set only in the
 * constructor, so a binding describes one tree for its whole life and a new tree needs a new bind
 * call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_home_drawer.xml. */
public final class DrawerViewBinding implements ViewBinding {
  /**
   * The same object bind received, returned unchanged by getRoot, so adding it to a container
   * places the whole drawer.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivHomeDrawerAvatar;

  /**
   * Despite the iv prefix this field is a FrameLayout, and bind requires that class under
   * iv_home_drawer_avatar_container.
   */
  @NonNull
  public final FrameLayout ivHomeDrawerAvatarContainer;

  @NonNull
  public final AppCompatImageView ivHomeDrawerNotificationIcon;

  @NonNull
  public final LinearLayout llHomeDrawerNotificationCounter;

  @NonNull
  public final LinearLayout llHomeDrawerPhoneContainer;

  @NonNull
  public final TextView tvHomeDrawerAbout;

  @NonNull
  public final TextView tvHomeDrawerCarModel;

  @NonNull
  public final TextView tvHomeDrawerCarNumber;

  @NonNull
  public final TextView tvHomeDrawerCertificate;

  @NonNull
  public final TextView tvHomeDrawerDebug;

  @NonNull
  public final TextView tvHomeDrawerDriverBalance;

  @NonNull
  public final TextView tvHomeDrawerDriverName;

  @NonNull
  public final TextView tvHomeDrawerHelp;

  @NonNull
  public final TextView tvHomeDrawerNotificationCounter;

  @NonNull
  public final TextView tvHomeDrawerNotifications;

  @NonNull
  public final TextView tvHomeDrawerPhoneNumber;

  @NonNull
  public final TextView tvHomeDrawerPrinono;

  @NonNull
  public final TextView tvHomeDrawerSettings;

  @NonNull
  public final TextView tvHomeDrawerSupport;

  @NonNull
  public final TextView tvHomeDrawerVersion;

  /**
   * The three divider fields are typed as plain View, so bind accepts any widget class under their
   * IDs and callers get only View methods on them.
   */
  @NonNull
  public final View vHomeDrawerDebugBottomDivider;

  @NonNull
  public final View vHomeDrawerDebugTopDivider;

  @NonNull
  public final View vHomeDrawerPrinonoDivider;

  /**
   * The fields from here on use IDs without the home_drawer prefix, yet bind treats them exactly
   * like the others: the layout must contain all of them or no binding is returned.
   */
  @NonNull
  public final AppCompatTextView tvPhoto;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvBalanceValue;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvCallsign;

  @NonNull
  public final AppCompatImageView ivCar;

  @NonNull
  public final AppCompatTextView tvCarModel;

  @NonNull
  public final AppCompatTextView tvCarNumber;

  /**
   * Arguments must arrive in this exact order, the one the call at the end of bind uses; most
   * share a type, so swapping two would still compile and leave a field pointing at the wrong
   * view.
   */
  public DrawerViewBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView ivHomeDrawerAvatar,
      @NonNull FrameLayout ivHomeDrawerAvatarContainer,
      @NonNull AppCompatImageView ivHomeDrawerNotificationIcon,
      @NonNull LinearLayout llHomeDrawerNotificationCounter,
      @NonNull LinearLayout llHomeDrawerPhoneContainer,
      @NonNull TextView tvHomeDrawerAbout,
      @NonNull TextView tvHomeDrawerCarModel,
      @NonNull TextView tvHomeDrawerCarNumber,
      @NonNull TextView tvHomeDrawerCertificate,
      @NonNull TextView tvHomeDrawerDebug,
      @NonNull TextView tvHomeDrawerDriverBalance,
      @NonNull TextView tvHomeDrawerDriverName,
      @NonNull TextView tvHomeDrawerHelp,
      @NonNull TextView tvHomeDrawerNotificationCounter,
      @NonNull TextView tvHomeDrawerNotifications,
      @NonNull TextView tvHomeDrawerPhoneNumber,
      @NonNull TextView tvHomeDrawerPrinono,
      @NonNull TextView tvHomeDrawerSettings,
      @NonNull TextView tvHomeDrawerSupport,
      @NonNull TextView tvHomeDrawerVersion,
      @NonNull View vHomeDrawerDebugBottomDivider,
      @NonNull View vHomeDrawerDebugTopDivider,
      @NonNull View vHomeDrawerPrinonoDivider,
      @NonNull AppCompatTextView tvPhoto,
      @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatTextView tvBalanceValue,
      @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvCallsign,
      @NonNull AppCompatImageView ivCar,
      @NonNull AppCompatTextView tvCarModel,
      @NonNull AppCompatTextView tvCarNumber) {
    // Plain assignment with no checks; non-nullness rests on the @NonNull annotations and on bind
    // passing only views it actually found.
    this.root = root;
    this.ivHomeDrawerAvatar = ivHomeDrawerAvatar;
    this.ivHomeDrawerAvatarContainer = ivHomeDrawerAvatarContainer;
    this.ivHomeDrawerNotificationIcon = ivHomeDrawerNotificationIcon;
    this.llHomeDrawerNotificationCounter = llHomeDrawerNotificationCounter;
    this.llHomeDrawerPhoneContainer = llHomeDrawerPhoneContainer;
    this.tvHomeDrawerAbout = tvHomeDrawerAbout;
    this.tvHomeDrawerCarModel = tvHomeDrawerCarModel;
    this.tvHomeDrawerCarNumber = tvHomeDrawerCarNumber;
    this.tvHomeDrawerCertificate = tvHomeDrawerCertificate;
    this.tvHomeDrawerDebug = tvHomeDrawerDebug;
    this.tvHomeDrawerDriverBalance = tvHomeDrawerDriverBalance;
    this.tvHomeDrawerDriverName = tvHomeDrawerDriverName;
    this.tvHomeDrawerHelp = tvHomeDrawerHelp;
    this.tvHomeDrawerNotificationCounter = tvHomeDrawerNotificationCounter;
    this.tvHomeDrawerNotifications = tvHomeDrawerNotifications;
    this.tvHomeDrawerPhoneNumber = tvHomeDrawerPhoneNumber;
    this.tvHomeDrawerPrinono = tvHomeDrawerPrinono;
    this.tvHomeDrawerSettings = tvHomeDrawerSettings;
    this.tvHomeDrawerSupport = tvHomeDrawerSupport;
    this.tvHomeDrawerVersion = tvHomeDrawerVersion;
    this.vHomeDrawerDebugBottomDivider = vHomeDrawerDebugBottomDivider;
    this.vHomeDrawerDebugTopDivider = vHomeDrawerDebugTopDivider;
    this.vHomeDrawerPrinonoDivider = vHomeDrawerPrinonoDivider;
    this.tvPhoto = tvPhoto;
    this.ivPhoto = ivPhoto;
    this.tvBalanceValue = tvBalanceValue;
    this.ivAvatar = ivAvatar;
    this.tvRating = tvRating;
    this.tvPhone = tvPhone;
    this.tvCallsign = tvCallsign;
    this.ivCar = ivCar;
    this.tvCarModel = tvCarModel;
    this.tvCarNumber = tvCarNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns root typed as LinearLayout, narrowing the ViewBinding return type, so callers need
    // no cast.
    return root;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view only when asked; passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_home_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID in the freshly inflated tree surfaces here as the exception from bind, and by
    // then the view has already been added to the parent if attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its ID to id first, so when one search returns null the break leaves id
    // naming that view. The checks run top to bottom, so with several views absent only the
    // earliest in this list is reported.
    missingId: {
      id = R.id.iv_home_drawer_avatar;
      // findChildViewById searches below rootView and its result is cast to the declared type on
      // assignment, so a view of another class under this ID throws ClassCastException instead of
      // the missing-view error.
      AppCompatImageView ivHomeDrawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDrawerAvatar == null) {
        break missingId;
      }

      // Looked up as FrameLayout, so changing this element's class in the XML means changing the
      // field, the constructor parameter and this local together.
      id = R.id.iv_home_drawer_avatar_container;
      FrameLayout ivHomeDrawerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDrawerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_home_drawer_notification_icon;
      AppCompatImageView ivHomeDrawerNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDrawerNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ll_home_drawer_notification_counter;
      LinearLayout llHomeDrawerNotificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (llHomeDrawerNotificationCounter == null) {
        break missingId;
      }

      id = R.id.ll_home_drawer_phone_container;
      LinearLayout llHomeDrawerPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeDrawerPhoneContainer == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_about;
      TextView tvHomeDrawerAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerAbout == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_car_model;
      TextView tvHomeDrawerCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerCarModel == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_car_number;
      TextView tvHomeDrawerCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_certificate;
      TextView tvHomeDrawerCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerCertificate == null) {
        break missingId;
      }

      // The debug text, its two dividers and the Prinono text with its divider are required like
      // every other view; a layout variant without them cannot be bound by this class.
      id = R.id.tv_home_drawer_debug;
      TextView tvHomeDrawerDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerDebug == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_driver_balance;
      TextView tvHomeDrawerDriverBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerDriverBalance == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_driver_name;
      TextView tvHomeDrawerDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerDriverName == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_help;
      TextView tvHomeDrawerHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerHelp == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_notification_counter;
      TextView tvHomeDrawerNotificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerNotificationCounter == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_notifications;
      TextView tvHomeDrawerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerNotifications == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_phone_number;
      TextView tvHomeDrawerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_prinono;
      TextView tvHomeDrawerPrinono = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerPrinono == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_settings;
      TextView tvHomeDrawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerSettings == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_support;
      TextView tvHomeDrawerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerSupport == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_version;
      TextView tvHomeDrawerVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerVersion == null) {
        break missingId;
      }

      // Typed as View, this lookup only checks that something carries the ID; no narrower class is
      // enforced.
      id = R.id.v_home_drawer_debug_bottom_divider;
      View vHomeDrawerDebugBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHomeDrawerDebugBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_home_drawer_debug_top_divider;
      View vHomeDrawerDebugTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHomeDrawerDebugTopDivider == null) {
        break missingId;
      }

      id = R.id.v_home_drawer_prinono_divider;
      View vHomeDrawerPrinonoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHomeDrawerPrinonoDivider == null) {
        break missingId;
      }

      // Searching continues under the same root for the unprefixed IDs. Each is one more walk of
      // the tree, and bind performs thirty-three of them, so the returned binding is worth keeping
      // rather than binding the same tree again.
      id = R.id.tv_photo;
      AppCompatTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // tv_balance_value and tv_home_drawer_driver_balance are separate IDs bound to separate
      // fields, and both must exist.
      id = R.id.tv_balance_value;
      AppCompatTextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_callsign;
      AppCompatTextView tvCallsign = ViewBindings.findChildViewById(rootView, id);
      if (tvCallsign == null) {
        break missingId;
      }

      id = R.id.iv_car;
      AppCompatImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      AppCompatTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      // This is the last required ID; passing this check means every local below is non-null when
      // the constructor runs.
      id = R.id.tv_car_number;
      AppCompatTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      // Reached only when all thirty-three searches succeeded. The root is then cast to
      // LinearLayout, so a tree with a different top-level class still fails here, after all
      // lookups, with ClassCastException.
      return new DrawerViewBinding((LinearLayout) rootView, ivHomeDrawerAvatar, ivHomeDrawerAvatarContainer, ivHomeDrawerNotificationIcon, llHomeDrawerNotificationCounter, llHomeDrawerPhoneContainer, tvHomeDrawerAbout, tvHomeDrawerCarModel, tvHomeDrawerCarNumber, tvHomeDrawerCertificate, tvHomeDrawerDebug, tvHomeDrawerDriverBalance, tvHomeDrawerDriverName, tvHomeDrawerHelp, tvHomeDrawerNotificationCounter, tvHomeDrawerNotifications, tvHomeDrawerPhoneNumber, tvHomeDrawerPrinono, tvHomeDrawerSettings, tvHomeDrawerSupport, tvHomeDrawerVersion, vHomeDrawerDebugBottomDivider, vHomeDrawerDebugTopDivider, vHomeDrawerPrinonoDivider, tvPhoto, ivPhoto, tvBalanceValue, ivAvatar, tvRating, tvPhone, tvCallsign, ivCar, tvCarModel, tvCarNumber);
    }
    // getResourceName turns the last attempted ID into its full name; a drawer without
    // tv_car_number, for example, yields a message ending in id/tv_car_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
