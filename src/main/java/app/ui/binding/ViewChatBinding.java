/*
 * Binds the chat screen: the message field, the send button, the chat list and the toolbar, all
 * children of a ConstraintLayout root. inflate creates the layout and passes its root to bind.
 * bind looks up the four children in a fixed order and builds the binding only when all of them
 * are present. Otherwise it throws, naming the first id it could not find, so code that holds a
 * ViewChatBinding may use every field without a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;
import ru.aldera.hivetaxidriverapp.ribs.chat.recycler.ChatRecyclerView;

/** View binding of view_chat.xml. */
public final class ViewChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Text input whose contents the chat screen reads.
   */
  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final FloatingActionButton sendButton;

  /**
   * The app's own list subclass, so the child found under rv_view_chat must be of that type.
   */
  @NonNull
  public final ChatRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ViewChatBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatEditText messageInput,
      @NonNull FloatingActionButton sendButton,
      @NonNull ChatRecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; addView does it only when
    // attachToParent is true, which also requires a parent.
    View root = inflater.inflate(R.layout.view_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids are tried in the order message, send, list, toolbar, with id updated before each
    // lookup. A break therefore reports the first gap: if only the toolbar is missing, three
    // lookups succeed and the message names tb_view_chat.
    missingId: {
      id = R.id.et_view_chat_message;
      AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.fab_view_chat_send;
      FloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.rv_view_chat;
      ChatRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tb_view_chat;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root view must be a ConstraintLayout for
      // the cast to hold.
      return new ViewChatBinding((ConstraintLayout) rootView, messageInput, sendButton, recyclerView, toolbar);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
