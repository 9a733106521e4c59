/*
 * Shows news items one at a time over a NewsFeedState. onCreate starts collecting the state's
 * current item and makes this view the click handler. Each click on the read button may launch the
 * item's action, then either shows the next item or closes the feed through the router, and the
 * close button closes it at once. The position lives in the shared state's currentIndex, which
 * this view only moves forward.
 */
package ru.aldera.hivetaxidriverapp.ribs.readnews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import flows.FlowCollector;

import app.session.ArrayHelper;

import app.common.RibInteractor;

import kotlinx.coroutines.BuildersKt;

import app.ui.news.ActionCollector;
import app.ui.news.NewsFeedState;
import app.ui.news.NewsItemCollector;

import app.data.news.ReadItem;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

import app.ui.binding.ReadNewsViewBinding;

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
public final class ReadNewsView extends BaseFrameLayout<ReadNewsViewBinding, NewsFeedState> implements
    View.OnClickListener {

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }

  public ReadNewsView(ViewBinding viewBinding, RibInteractor viewModel, Context context) {
    super(viewBinding, viewModel, context);
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    FlowCollector.observe(this, ((NewsFeedState) viewModel).itemState, new NewsItemCollector(this, null));

    ((ReadNewsViewBinding) binding).clickableView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View view) {
    if (view == null)
      return;

    int id = view.getId();

    if (id == R.id.btn_read_news) {
      NewsFeedState state = (NewsFeedState) viewModel;
      ReadItem readItem = (ReadItem) state.itemState.getValue();

      // Only items whose type ordinal is 1 start the action coroutine before advancing. It runs at
      // once: closing the feed below cancels the presenter's scope before a dispatched start.
      if (ArrayHelper.ordinal(readItem.type) == 1) {
        BuildersKt.launch(state.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.UNDISPATCHED, new ActionCollector(state, readItem, null));
      }

      // With count 3 and currentIndex 1, 1 < 2, so the index becomes 2 and items[2] is shown; the
      // next click finds 2 not below 2 and closes. A count of 0 or 1 always closes.
      boolean doShowNextItem = false;
      if (state.count > 1) {
        if (state.currentIndex < state.count - 1) {
          doShowNextItem = true;
          state.currentIndex = state.currentIndex + 1;
        }
      }

      if (doShowNextItem) { // show the next item
        // The raw item passes through formatItem before it is set on itemState, the same state
        // that the collector registered in onCreate observes.
        state.itemState.setValue(state.formatItem((ReadItem) state.items.get(state.currentIndex)));
      } else { // has no next item - close the news feed
        ((ReadNewsRouter) state.getRouter()).close();
      }

      return;
    }

    if (id == R.id.fl_read_news_close) {
      ((ReadNewsRouter) ((NewsFeedState)viewModel).getRouter()).close();
    }
  }
}
