/*
 * Shows one kind of exercise history as a paged list, with the kind chosen by each subclass
 * through historyType. loadPage runs ExerciseHistoryLoader on an AsyncTask with a cursor and a
 * page size of 20. The loader fills the task's list and returns the next cursor, which is kept in
 * offset for onLoadMore, while refresh and the first load start again at 0. A new load and
 * onDestroy both cancel the running one. Tapping a row opens the report for a submitted exercise
 * and the exercise itself otherwise.
 */
package com.vallenix.android.uni.feature.exercise.history.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.logic.CourseManager;
import com.vallenix.truman.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.ExerciseHistoryLoader;
import unnamed.ExerciseNavigator;
import unnamed.FbListAdapter;
import unnamed.NetworkException;
import unnamed.TimeUtils;

/**
 *历史界面基础类
 */
public abstract class BaseHistoryFragment extends BaseListFragment {

	/**
	 * 数据适配器
	 */
	protected HistoryAdapter adapter;

	/**
	 * 页面加载游标
	 */
	private int offset = 0;

	private AsyncTask<Void, Integer, Integer> loadTask;

	@Override
	protected final void setupViews() {
		super.setupViews();
		listView.setDivider(getResources().getDrawable(R.color.gray_bg_default));
		listView.setDividerHeight(1);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Exercise item = (Exercise) parent.getItemAtPosition(position);
				// The default from value 6 becomes 13 for sheet type 2 and 14 for sheet type 1.
				// For example, an unsubmitted exercise on a type 1 sheet opens with from 14.
				int from = 6;
				if (item.getSheet().getType() == 2)
					from = 13;
				else if (item.getSheet().getType() == 1)
					from = 14;
				int catId = CourseManager.getInstance()
						.getCourseId();
				if (item.isSubmitted())
					ExerciseNavigator.openReport(
							(FbActivity) getActivity(), catId, item.getId(), from, false);
				else
					ExerciseNavigator.openExercise(
							(FbActivity) getActivity(), catId, item.getId(), from);
			}

		});
		adapter = new HistoryAdapter(getContext());
		// Starting empty keeps getCount at 0 until the first page arrives, which onPostExecute
		// uses to choose the full-page error tip.
		adapter.setItems(new ArrayList<Exercise>());
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadPage(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// A cancelled AsyncTask skips onPostExecute, so no page is delivered into a destroyed
			// fragment.
			loadTask.cancel(true);
		}
	}

	@Override
	public final void onLoadMore() {
		super.onLoadMore();
		loadPage(offset);

	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		offset = 0;
		loadPage(offset);
	}

	private void loadPage(int offset) {
		if (loadTask != null) {
			// Cancelling the earlier task keeps a stale page from being appended after a newer
			// request, such as a refresh started during a load-more.
			loadTask.cancel(true);
		}
		final BaseHistoryFragment host = BaseHistoryFragment.this;
		// The cursor is kept because cursor 0 later decides whether the list is cleared before
		// appending.
		final int cursor = offset;
		loadTask = new AsyncTask<Void, Integer, Integer>() {

			private List<Exercise> items = new ArrayList<Exercise>();

			@Override
			protected final Integer doInBackground(Void... params) {
				return loadItems();
			}

			@Override
			protected final void onPostExecute(Integer result) {
				// -99 表示加载失败
				if (-99 == result) {
					// If nothing is shown yet, a failure shows a full-page tip and stops. If rows
					// are already shown, it only toasts and stops loading, which keeps those rows.
					if (host.adapter.getCount() == 0) {
						host.showEmptyTip("网络错误", true);
						return;
					} else {
						DensityUtils.toast("网络错误");
						host.stopLoading();
						return;
					}
				}
				// A page of fewer than 20 rows is taken as the last and ends loading with
				// finishLoad(true); a full page only stops the indicator so more can be requested.
				if (items.size() < 20)
					host.finishLoad(true);
				else
					host.stopLoading();
				if (cursor == 0) {
					// A load from cursor 0 replaces the list, which is how refresh drops old rows.
					host.adapter.clearItems();
				}
				host.adapter.appendItems(items);
				if (host.adapter.getCount() == 0) {
					host.showEmptyTip(host.getString(R.string.tip_empty_exercise_history), true);
				} else {
					host.hideEmptyTip();
					host.adapter.notifyDataSetChanged();
				}
			}

			private Integer loadItems() {
				try {
					// Runs on the background thread; the returned cursor becomes the start of the
					// next onLoadMore.
					host.offset = ExerciseHistoryLoader.getInstance()
							.loadHistory(host.historyType(), cursor, 20, items);
					return host.offset;
				} catch (NetworkException e) {
					e.printStackTrace();
				} catch (ApiError e) {
					e.printStackTrace();
				}
				// On failure offset is left unchanged, so the next load-more retries the same
				// cursor.
				return -99;
			}
		}.execute();
	}

	abstract protected int historyType();

	final class ExerciseItemView extends FbLinearLayout {

		TextView titleView;

		TextView timeView;

		public ExerciseItemView(Context context) {
			super(context);

		}

		@Override
		protected final void init(Context context, LayoutInflater inflater,
				AttributeSet attrs) {
			super.init(context, inflater, attrs);
			// Inflating with this as root attaches the row layout to the view itself.
			View view = inflater
					.inflate(R.layout.exercise_history_item, this);
			titleView = (TextView) view.findViewById(R.id.exercise_history_item_title);
			timeView = (TextView) view.findViewById(R.id.exercise_history_item_time);
		}
	}

	/**
	 * 练习历史数据适配器
	 * 
	 */
	final class HistoryAdapter extends FbListAdapter<Exercise> {

		private BaseHistoryFragment owner;

		public HistoryAdapter(Context context) {
			super(context);
			owner = BaseHistoryFragment.this;
		}

		@Override
		protected final int getItemLayoutId() {
			return 0;
		}

		@Override
		protected final View newView(LayoutInflater inflater, ViewGroup parent) {
			return owner.new ExerciseItemView(owner.getContext());
		}

		@Override
		protected final void bindView(int position, View contentView) {
			ExerciseItemView itemView = (ExerciseItemView) contentView;
			Exercise item = (Exercise) getItem(position);
			// A row without a sheet shows an empty title.
			String title = item.getSheet() == null ? "" : item.getSheet().getName();
			itemView.titleView.setText(title);
			String timeStr = TimeUtils.formatTime(item.getUpdatedTime());
			// Submitted rows show time, difficulty, question count and correct count; unsubmitted
			// rows show only time and difficulty.
			String timeData = item.isSubmitted() ? itemView.getResources()
					.getString(R.string.exercise_history_item_desc_finish,
							timeStr,
							item.getSheet().getDifficulty(),
							item.getSheet()
									.getQuestionCount(),
							item.getCorrectCount())
					: itemView.getResources()
							.getString(R.string.exercise_history_item_desc_not_finish,
									timeStr,
									item.getSheet().getDifficulty());
			itemView.timeView.setText(timeData);
		}
	}

}
