/*
 * Binds a LinearLayout root that holds a save button and a container for ticket types. inflate
 * creates the layout and passes it to bind. bind requires both children and reports the first one
 * it cannot find by its resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_prinono_ticket_type.xml. */
public final class HitchhikeTicketTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout ticketTypesContainer;

  public HitchhikeTicketTagsBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton saveButton,
      @NonNull LinearLayout ticketTypesContainer) {
    this.root = root;
    this.saveButton = saveButton;
    this.ticketTypesContainer = ticketTypesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HitchhikeTicketTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HitchhikeTicketTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // which is what bind needs. The view is attached to the parent afterwards only if asked.
    View root = inflater.inflate(R.layout.view_prinono_ticket_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HitchhikeTicketTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The save button is checked first, so if both children are missing the error names
      // btn_prinono_ticket_type_save.
      id = R.id.btn_prinono_ticket_type_save;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ll_prinono_ticket_type_container;
      LinearLayout ticketTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypesContainer == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // view type.
      return new HitchhikeTicketTagsBinding((LinearLayout) rootView, saveButton, ticketTypesContainer);
    }
    // id holds whichever lookup failed at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
