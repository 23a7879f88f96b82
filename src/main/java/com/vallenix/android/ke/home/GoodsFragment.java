/*
 * onCreateView reads "from" and inflates the binding. onViewCreated then gets the pager, wires the
 * list, the end-of-scroll and pull-down triggers and the nav observer, and calls refresh. Every
 * load goes through load, which uses loading to allow one request at a time. Results land in
 * goods, which GoodsAdapter reads directly, while nextKey and hasMore decide whether loadNextPage
 * may fetch more. Taps on an item go to openGoods, which picks a route by content type.
 */
package com.vallenix.android.ke.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.data.CourseNav;
import com.vallenix.android.ke.databinding.KeGoodsFragmentBinding;
import com.vallenix.android.paging2.LoadType;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourseGoodsPager;
import unnamed.GoodsViewHolder;
import unnamed.PagingDataSource;
import unnamed.Router;
import androidx.lifecycle.ViewModelProvider;

/**
 * The goods (lectures on sale) of one lecture course, paged by a {@link CourseGoodsPager}: pull
 * down reloads the first page, scrolling to the end loads the next. The course comes in the
 * arguments under LectureCourse's class name, where the goods were opened from under "from". When
 * the pager loads the course navigation, a host that is a {@link CourseNavListener} hears it.
 */
public class GoodsFragment extends FbFragment {

    /** Hears the navigation of the course whose goods are shown. */
    public interface CourseNavListener {
        /**
         * courseNav may be null; courseId is the id of the course held in the arguments.
         */
        void onCourseNavLoaded(@Nullable CourseNav courseNav, int courseId);
    }

    /**
     * Used both as the size requested per page and as the threshold for hasMore. A page of 20
     * means more may follow; a page of 7 means the end.
     */
    private static final int PAGE_SIZE = 20;

    public KeGoodsFragmentBinding binding;
    public CourseGoodsPager goodsPager;
    public final List<Goods> goods = new ArrayList<>();
    /**
     * Null until the first page succeeds, so loadNextPage does nothing before that.
     */
    public Integer nextKey;
    /**
     * True while a request is in flight; load drops any call made meanwhile.
     */
    public boolean loading;
    public boolean hasMore = true;
    public String from;
    /**
     * The adapter reads goods and from straight from the fragment, so it shows whatever goods
     * holds when notified.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    /** The pager of this fragment's goods; keyed by the course prefix. */
    public CourseGoodsPager createGoodsPager(String from) {
        // Without arguments or a course, the key is null and the factory receives null.
        LectureCourse course = getArguments() == null ? null
                : (LectureCourse) getArguments().getParcelable(LectureCourse.class.getName());
        String courseKey = course != null ? course.getPrefix() : null;
        // The ViewModelProvider is scoped to this fragment, so repeated calls for the same
        // fragment return the same pager instance rather than a new one.
        return new ViewModelProvider(this, new CourseGoodsPager.CourseGoodsFactory(courseKey)).get(CourseGoodsPager.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Read before the adapter creates any view holders, because it passes from to each of
        // them.
        from = getArguments() != null ? getArguments().getString("from") : null;
        binding = KeGoodsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsPager = createGoodsPager(from);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at the bottom. onScrolled fires many times there; loading, hasMore and nextKey
                // stop repeat requests.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        binding.pullDownRefreshLayout.addOnRefreshListener(this::refresh);
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed even if
        // the fragment lives on.
        goodsPager.getNavLiveData().observe(getViewLifecycleOwner(), this::notifyCourseNav);
        refresh();
    }

    /** Reloads the goods from the first page. */
    public void refresh() {
        // A refresh asked for during another load is dropped by load. The running request's
        // callback still ends the pull-down spinner.
        load(LoadType.INIT, goodsPager.getInitialKey());
    }

    public void loadNextPage() {
        if (hasMore && nextKey != null) {
            load(LoadType.NEXT, nextKey);
        }
    }

    private void load(LoadType loadType, Integer key) {
        if (loading) {
            return;
        }
        loading = true;
        goodsPager.loadData(loadType, key, PAGE_SIZE, new PagingDataSource.LoadCallback<Goods>() {
            @Override
            public void onSuccess(List<Goods> page) {
                loading = false;
                binding.pullDownRefreshLayout.finishRefresh();
                // INIT replaces the list; NEXT appends to it.
                if (loadType == LoadType.INIT) {
                    goods.clear();
                }
                goods.addAll(page);
                hasMore = page.size() >= PAGE_SIZE;
                // The pager computes the following key from the key just used and the page
                // received.
                nextKey = goodsPager.getNextKey(key, page);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list, nextKey and hasMore stay unchanged, so scrolling to the end
                // again retries the same page.
                loading = false;
                binding.pullDownRefreshLayout.finishRefresh();
            }
        });
    }

    private void notifyCourseNav(CourseNav courseNav) {
        Fragment parent = getParentFragment();
        LectureCourse course = getArguments() == null ? null
                : (LectureCourse) getArguments().getParcelable(LectureCourse.class.getName());
        // Only a parent fragment implementing CourseNavListener is told, and only when the
        // arguments hold a course.
        if (parent instanceof CourseNavListener && course != null) {
            ((CourseNavListener) parent).onCourseNavLoaded(courseNav, course.getId());
        }
    }

    /** Opens a lecture SPU's detail page; other goods open their pay page. */
    private boolean openGoods(Goods item) {
        LectureCourse course = (LectureCourse) getArguments().getParcelable(LectureCourse.class.getName());
        // Without a course the prefix is empty, which gives routes starting with "//".
        String prefix = course != null ? course.getPrefix() : "";
        // Example: prefix "abc" and an item with content type 14 and id 7 open
        // "/abc/lecturespus/detail/7". Any other type opens "/abc/lecture/pay/7".
        if (item.getContentType() == 14) {
            Router.getInstance().open(getContext(), String.format("/%s/lecturespus/detail/%s", prefix, item.getId()));
        } else {
            Router.getInstance().open(getContext(), String.format("/%s/lecture/pay/%s", prefix, item.getId()));
        }
        // Always reports the tap as handled.
        return true;
    }

    private class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsViewHolder(parent, from);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            // openGoods is passed as the item's tap handler, together with the item's position.
            holder.bindItem(goods.get(position), GoodsFragment.this::openGoods, position);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }
}
