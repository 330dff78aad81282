package com.zalveno.shlyy.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps a ListView (its only child in the layout) with pull-down-to-refresh and load-more at the
 * bottom. The refresh listener runs on a background thread (so it may load synchronously) and
 * ends with finishRefreshing(). When the list is scrolled to its end and loading is wanted
 * (setNeedLoad(true)), the footer view is added and the load listener is called on the main
 * thread; the caller removes the footer and calls setLoad(false) when the page has arrived.
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener, AbsListView.OnScrollListener {

	public interface PullToRefreshListener {
		void onRefresh();
	}

	public interface PullToLoadListener {
		void onLoad();
	}

	private static final int STATUS_PULL_TO_REFRESH = 0;
	private static final int STATUS_RELEASE_TO_REFRESH = 1;
	private static final int STATUS_REFRESHING = 2;
	private static final int STATUS_REFRESH_FINISHED = 3;

	private TextView header;
	private TextView footer;
	private ListView listView;
	private MarginLayoutParams headerParams;
	private int hideHeaderHeight;
	private PullToRefreshListener refreshListener;
	private PullToLoadListener loadListener;
	private int mId = -1;
	private boolean needRefresh = true;
	private boolean needLoad = false;
	private boolean load = false;
	private boolean loadOnce = false;
	private boolean ableToPull = false;
	private int status = STATUS_REFRESH_FINISHED;
	private float yDown;
	private int touchSlop;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, padding, 0, padding);
		header.setText("下拉可以刷新");
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, padding, 0, padding);
		footer.setText("正在加载...");
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!loadOnce && getChildCount() > 1) {
			loadOnce = true;
			hideHeaderHeight = -header.getHeight();
			headerParams = (MarginLayoutParams) header.getLayoutParams();
			if (status != STATUS_REFRESHING) {
				headerParams.topMargin = hideHeaderHeight;
				header.setLayoutParams(headerParams);
			}
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			listView.setOnScrollListener(this);
		}
	}

	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		refreshListener = listener;
		mId = id;
	}

	public void setOnLoadListener(PullToLoadListener listener) {
		loadListener = listener;
	}

	public void setNeedrefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public void setNeedLoad(boolean needLoad) {
		this.needLoad = needLoad;
	}

	/**
	 * Whether a load is running; set back to false when its page has been shown.
	 */
	public void setLoad(boolean load) {
		this.load = load;
	}

	public View getFooterView() {
		return footer;
	}

	/**
	 * Shows the header and runs the refresh listener on a background thread.
	 */
	public void refresh() {
		if (refreshListener == null || status == STATUS_REFRESHING) {
			return;
		}
		status = STATUS_REFRESHING;
		updateHeader();
		if (headerParams != null) {
			headerParams.topMargin = 0;
			header.setLayoutParams(headerParams);
		}
		new RefreshingTask().execute();
	}

	/**
	 * Hides the header again; may be called from the refresh listener's thread.
	 */
	public void finishRefreshing() {
		post(new Runnable() {
			@Override
			public void run() {
				status = STATUS_REFRESH_FINISHED;
				hideHeader();
			}
		});
	}

	/**
	 * Called by the load listener once its request is sent. The footer stays until the caller
	 * removes it with the page.
	 */
	public void finishLoad() {
		footer.setText("正在加载...");
	}

	private void hideHeader() {
		updateHeader();
		if (headerParams != null) {
			headerParams.topMargin = hideHeaderHeight;
			header.setLayoutParams(headerParams);
		}
	}

	private void updateHeader() {
		if (status == STATUS_RELEASE_TO_REFRESH) {
			header.setText("释放立即刷新");
		} else if (status == STATUS_REFRESHING) {
			header.setText("正在刷新...");
		} else {
			header.setText("下拉可以刷新");
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!needRefresh || refreshListener == null || status == STATUS_REFRESHING || headerParams == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			View first = listView.getChildAt(0);
			ableToPull = listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - yDown);
			if (!ableToPull || distance < touchSlop) {
				return false;
			}
			headerParams.topMargin = distance / 2 + hideHeaderHeight;
			header.setLayoutParams(headerParams);
			status = headerParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
			updateHeader();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (status == STATUS_RELEASE_TO_REFRESH) {
				refresh();
				return true;
			} else if (status == STATUS_PULL_TO_REFRESH) {
				status = STATUS_REFRESH_FINISHED;
				hideHeader();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && needLoad && !load && loadListener != null
				&& view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
			load = true;
			listView.addFooterView(footer);
			loadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private class RefreshingTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
			return null;
		}
	}
}
