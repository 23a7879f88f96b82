/*
 * Loads one page of lectures for LectureAllFragment and merges it into the fragment's adapter. A
 * fragment offset of 0 means a fresh load that replaces the rows; otherwise the page is appended.
 * Afterwards the offset becomes the adapter's data count, and a page shorter than 10 ends paging.
 */
package com.vallenix.truman.fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Lecture;

import java.util.List;

import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.LectureListApi;

final class LectureAllLoadTask extends LectureListApi
{
    private LectureAllFragment fragment;

    LectureAllLoadTask(LectureAllFragment fragment, int subjectId, int offset, int limit)
    {
        super(subjectId, offset, limit);
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object obj)
    {
        List<Lecture> lectureList = (List) obj;
        super.onSuccess(lectureList);

        // For example, at offset 0 a page of 10 clears the list, sets offset 10 and scrolls to the
        // top. A following page of 7 appends, sets offset 17, and ends paging because 7 < 10.
        boolean flag = fragment.offset != 0;
        if (!flag)
        {
            fragment.lectureAdapter.clearItems();
        }

        fragment.lectureAdapter.addItems(lectureList);
        if (fragment.lectureAdapter.getDataCount() > 0)
        {
            fragment.offset = fragment.lectureAdapter.getDataCount();
        }
        else
        {
            fragment.offset = 0;
        }

        fragment.lectureAdapter.notifyDataSetChanged();

        if (!flag)
        {
            fragment.listView.setSelection(0);
        }

        if (fragment.lectureAdapter.getDataCount() == 0)
        {
            fragment.showEmpty();
        }
        else
        {
            fragment.hideEmpty();
        }

        // A short page finishes loading for good; a full page only stops the spinner.
        if (lectureList.size() < 10)
        {
            fragment.finishLoad(true);
            return;
        }

        fragment.stopLoading();
    }

    @Override
    protected void onFailed(ApiError apiError)
    {
        super.onFailed(apiError);
        // On failure a toast is shown and the spinner stops, with offset left unchanged for a
        // retry.
        DensityUtils.toast(R.string.load_data_fail);
        fragment.stopLoading();
    }
}
