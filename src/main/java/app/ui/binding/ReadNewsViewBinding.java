/*
 * Wires the view_read_news layout to typed references for its button, its close container, its
 * content container and four texts. inflate builds the tree and bind finds every child by ID. The
 * root must be a FrameLayout. A missing child aborts binding with a NullPointerException that
 * names the first absent ID, and nothing is partially bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_read_news.xml. */
public final class ReadNewsViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as the platform Button; it is found by btn_read_news.
   */
  @NonNull
  public final Button vNext;

  /**
   * A FrameLayout found by fl_read_news_close; the field name does not follow the ID.
   */
  @NonNull
  public final FrameLayout clickableView;

  /**
   * An AppCompat LinearLayoutCompat, so a plain LinearLayout with ll_read_news_content in the XML
   * would not match this declared type.
   */
  @NonNull
  public final LinearLayoutCompat vContent;

  @NonNull
  public final TextView vCount;

  /**
   * vDate is found by tv_read_news_time, not by a date ID. vCount, vTitle and vType follow their
   * tv_read_news_* IDs.
   */
  @NonNull
  public final TextView vDate;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final TextView vType;

  /**
   * Stores the views unchecked; bind is what ensures they exist.
   */
  public ReadNewsViewBinding(@NonNull FrameLayout root,
      @NonNull Button vNext,
      @NonNull FrameLayout clickableView,
      @NonNull LinearLayoutCompat vContent,
      @NonNull TextView vCount,
      @NonNull TextView vDate,
      @NonNull TextView vTitle,
      @NonNull TextView vType) {
    this.root = root;
    this.vNext = vNext;
    this.clickableView = clickableView;
    this.vContent = vContent;
    this.vCount = vCount;
    this.vDate = vDate;
    this.vTitle = vTitle;
    this.vType = vType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the layout's own view. addView below then attaches it,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_read_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadNewsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress. If btn_read_news is missing, the first
    // check breaks at once and the message names btn_read_news.
    missingId: {
      id = R.id.btn_read_news;
      Button vNext = ViewBindings.findChildViewById(rootView, id);
      if (vNext == null) {
        break missingId;
      }

      id = R.id.fl_read_news_close;
      FrameLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.ll_read_news_content;
      LinearLayoutCompat vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.tv_read_news_count;
      TextView vCount = ViewBindings.findChildViewById(rootView, id);
      if (vCount == null) {
        break missingId;
      }

      id = R.id.tv_read_news_time;
      TextView vDate = ViewBindings.findChildViewById(rootView, id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.tv_read_news_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_news_type;
      TextView vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast only now.
      return new ReadNewsViewBinding((FrameLayout) rootView, vNext, clickableView, vContent, vCount, vDate, vTitle, vType);
    }
    // Resolves the failing ID to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
