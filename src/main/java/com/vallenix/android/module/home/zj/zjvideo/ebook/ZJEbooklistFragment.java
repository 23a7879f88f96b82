/*
 * Shows one category's e-books as a paged three-column grid. newInstance packs the category name,
 * id, one required member type and the parent member type into arguments. onAttach copies them
 * into fields, and onActivityCreated then builds the grid and adapter, requests the first page and
 * hooks the load-more footer up for later pages. Pages hold up to 20 items, and offset always
 * equals the number of items already in the adapter. Rows of view type 1 span the full width, and
 * the decoration leaves position 0 without side or bottom gaps.
 */
package com.vallenix.android.module.home.zj.zjvideo.ebook;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.ebook.data.EBookItemBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiObserver2;
import unnamed.DensityUtils;
import unnamed.EBookAdapter;
import unnamed.EBookApi;
import unnamed.ScreenUtil;

public class ZJEbooklistFragment extends FbFragment {
    /**
     * Category filter sent with every page request; it is 0 when the fragment has no arguments.
     */
    public long categoryId;
    /**
     * Passed to the adapter as a list, though the arguments carry a single int; onAttach appends
     * that value instead of replacing the contents.
     */
    public ArrayList<Integer> requiredMemberTypes = new ArrayList<>();
    public String concreteCategoryName;

    @BindView
    public RecyclerView viewEbookContent;
    @BindView
    public SmartRefreshLayout viewEbookSmart;
    public EBookAdapter adapter;

    /**
     * Start index of the next page request; after a first full page it is 20.
     */
    public int offset = 0;
    /**
     * 入口会员类型，传给适配器
     */
    public int parentMemberType;

    /**
     * Stores the four values under the same keys that onAttach reads back.
     */
    public static ZJEbooklistFragment newInstance(String categoryName,
                                               long categoryId,
                                               int requiredMemberTypes,
                                               int parentMemberType) {
        ZJEbooklistFragment f = new ZJEbooklistFragment();
        Bundle args = new Bundle();
        args.putString("concreteCategoryName", categoryName);
        args.putLong("categoryId", categoryId);
        args.putInt("requiredMemberTypes", requiredMemberTypes);
        args.putInt("parentMemberType", parentMemberType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_zjebook, container, false);
    }

    /**
     * Must run after views are bound and before loadEbooks, because loadEbooks appends to the
     * adapter created here; pull-to-refresh is off, so only the footer triggers loading.
     */
    public final void initViews() {
        viewEbookSmart.setEnableRefresh(false);
        BallPulseFooter ballPulseFooter = new BallPulseFooter(getActivity())
                ;
        viewEbookSmart.setRefreshFooter(ballPulseFooter);
        viewEbookSmart.setEnableLoadMore(true);

        adapter = new EBookAdapter();
        adapter.setMemberTypes(requiredMemberTypes);
        adapter.setFromMemberType(parentMemberType);
        adapter.setConcreteCategoryName(concreteCategoryName);
        //显示3列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // A type-1 item takes all 3 spans and so sits alone on its row; every other item takes one
        // cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int position) {
                //Header占一行
                if(adapter.getItemViewType(position) == 1) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        viewEbookContent.setLayoutManager(gridLayoutManager);
        viewEbookContent.setAdapter(adapter);
        viewEbookContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 设置item的偏移量
                int position = parent.getChildAdapterPosition(view);
                int itemWidth = DensityUtils.dpToPx(117.0F);
                // Gap is half the width left over by three 117dp items, e.g. 1080px screen with
                // 351px items gives (1080 - 1053) / 2 = 13px.
                int space =(ScreenUtil.getWidth() - itemWidth * 3)/2;
                if (position == 0) {
                    // 第一个item不加左右边距
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // Grid cells begin at position 1, so positions 1, 4, 7 map to the first column
                    // (column % 3 == 0).
                    int column = position - 1;
                    if (column % 3 == 0) {
                        // 每三个，对第一个左边距
                        outRect.left = space;
                    } else if ((column % 3) == 1) {
                        // 每三个，对第二个左边距
                        outRect.left = itemWidth - ScreenUtil.getWidth()/3 + space;
                    } else {
                        // 每三个，对第三个右边距
                        outRect.right = space;
                    }
                }
                // Every grid row gets 24dp below it; position 0 gets none.
                if (position == 0) {
                    outRect.bottom = DensityUtils.dpToPx(0.0F);
                } else {
                    outRect.bottom = DensityUtils.dpToPx(24.0F);
                }}
        });

    }

    /**
     * Asks for 20 items from offset in categoryId; every result branch ends the footer's loading
     * state.
     */
    public final void loadEbooks() {
        EBookApi.getInstance().getEbookList(
                20,
                offset,
                categoryId).subscribe(new ApiObserver2<BaseRsp<List<EBookItemBean>>>() {
            @Override
            public void onNext(BaseRsp<List<EBookItemBean>> rsp) {
                super.onNext(rsp);
                // A null list is treated as the end of the data and leaves the adapter untouched.
                if(rsp.getData() == null) {
                    viewEbookSmart.finishLoadMoreWithNoMoreData();
                } else {

                    // A short page means nothing follows, e.g. 7 items stops loading; exactly 20
                    // allows another request, and an empty next page then stops it.
                    if(rsp.getData().size() < 20) {
                        viewEbookSmart.finishLoadMoreWithNoMoreData();
                    }
                    else {
                        viewEbookSmart.finishLoadMore();
                    }

                    adapter.ebookItems.addAll(rsp.getData());
                    // Offset follows the total item count, so the next page starts right after the
                    // last item shown.
                    offset = adapter.ebookItems.size();
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The footer is reset without the no-more flag and offset is unchanged, so the
                // next load-more retries the same page.
                viewEbookSmart.finishLoadMore();
            }
        });
    }

    /**
     * Installed after the first page is requested directly, so the footer only fetches later
     * pages.
     */
    public void setupRefresh() {
        viewEbookSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadEbooks();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews has to come first because loadEbooks writes into the adapter it creates.
        initViews();
        loadEbooks();
        setupRefresh();
    }

    @Override
    public String getPageName() {
        return "tc_freecourse_ebook";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments every field keeps its default: id 0, empty list, null name, member
        // type 0.
        Bundle bundle = getArguments();
        if(bundle != null) {
            categoryId = bundle.getLong("categoryId");
            requiredMemberTypes.add(bundle.getInt("requiredMemberTypes"));

            concreteCategoryName = bundle.getString("concreteCategoryName");
            parentMemberType = bundle.getInt("parentMemberType");
        }
    }


}
