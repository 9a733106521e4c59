/*
 * Holds the root, toolbar and list of a news screen layout. Unlike the other bindings it has no
 * inflate or bind, so the caller must find all three views and pass them to the constructor.
 */
package bindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_push_and_news.xml (the news list screen). */
public final class ResponseBase implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public ResponseBase(@NonNull LinearLayoutCompat root,
      @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
