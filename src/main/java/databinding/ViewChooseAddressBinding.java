/*
 * Holds the views of the address picker layout: a toolbar, a search input with clear and confirm
 * buttons, a list container with its RecyclerView, and a map container. inflate builds the layout
 * unattached and hands the root to bind. bind finds the seven children by id in a fixed order and
 * throws NullPointerException naming the first one absent. Otherwise it wraps them with the root
 * cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_choose_address.xml. */
public final class ViewChooseAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton successButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout addressesContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RecyclerView addressesList;

  /**
   * This is the app's own Toolbar class from its common views, not the AppCompat or platform one.
   */
  @NonNull
  public final Toolbar toolbar;

  public ViewChooseAddressBinding(@NonNull LinearLayout root,
      @NonNull ImageButton successButton,
      @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatEditText searchInput,
      @NonNull FrameLayout addressesContainer,
      @NonNull FrameLayout mapContainer,
      @NonNull RecyclerView addressesList,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.successButton = successButton;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.addressesContainer = addressesContainer;
    this.mapContainer = mapContainer;
    this.addressesList = addressesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_address, parent, false);
    // The inflater never attaches, so attaching happens here after inflation. With attachToParent
    // true, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run from the confirm button to the toolbar, and the first null breaks out with
    // id still set. For a layout lacking only the map container, the message names
    // R.id.fl_choose_address_map, and the list and toolbar after it are never searched.
    missingId: {
      id = R.id.ib_choose_address_success;
      ImageButton successButton = ViewBindings.findChildViewById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.iv_choose_address_clear_search;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.et_choose_address;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.fl_choose_address_list;
      FrameLayout addressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.fl_choose_address_map;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rv_choose_address_list;
      RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id);
      if (addressesList == null) {
        break missingId;
      }

      id = R.id.tb_choose_address;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A root that is not a
      // LinearLayout therefore fails with ClassCastException rather than with the missing-view
      // message.
      return new ViewChooseAddressBinding((LinearLayout) rootView, successButton, clearButton, searchInput, addressesContainer, mapContainer, addressesList, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
