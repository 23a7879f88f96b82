/*
 * Shows one episode set of a lecture as a paged episode tree. The route supplies kePrefix and
 * lectureId, and the episodeSet extra supplies the set; without it the screen closes before any
 * view setup. initView wires a MyLectureDetailEpisodeTreeVM data source, an EpisodeListProvider
 * for rows, a header with the total count, a sticky header decoration and a download selector
 * opened from the title bar, then loads the first page. When a result with request code 10 comes
 * back, the watch records held in EpisodeWatchHolder are applied to the rows.
 */
package com.vallenix.android.ke.my.detail.extra;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.BaseEpisode;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.EpisodeSet;
import com.vallenix.android.ke.databinding.ExtraEpisodeListActivtiyBinding;
import com.vallenix.android.ke.my.detail.MyLectureDetailEpisodeTreeVM;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailTotalView;
import com.vallenix.android.ke.my.detail.utils.ShowDownloadSelectHelper;
import com.vallenix.android.module.video.VideoRouterUtil;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.Map;

import unnamed.ApiService;
import unnamed.Consumer;
import unnamed.EpisodeListProvider;
import unnamed.EpisodeWatchHolder;
import unnamed.EpisodeWrapper;
import unnamed.HeaderController;
import unnamed.MapUtils;
import unnamed.PagingList;
import unnamed.StickyHeaderDecoration;

@Route("/{kePrefix}/lecture/{lectureId}/extra_episode/list")
public class ExtraEpisodeListActivity extends BaseActivity {
    @ViewBinding
    public ExtraEpisodeListActivtiyBinding binding;
    @PathVariable
    public String kePrefix;
    @PathVariable
    public long lectureId;
    /**
     * ExtraEpisodeSetListActivity routes here with an extra under this name.
     */
    @RequestParam
    public EpisodeSet episodeSet;
    public MyLectureDetailEpisodeTreeVM episodeTreeVM;
    public ShowDownloadSelectHelper downloadSelectHelper;

    public final void initView() {
        binding.titleBar.setTitle(episodeSet.getTitle());
        // The selector loads downloadable items for this lecture and set through the lambda,
        // passing on the bizType and the episode range it asks for, exclusive at the head and
        // inclusive at the tail.
        downloadSelectHelper = new ShowDownloadSelectHelper(kePrefix,
                (bizType, headExclusiveEpisodeId, tailInclusiveEpisodeId) -> ApiService.getInstance()
                .fetchDownloadItems(kePrefix, lectureId, episodeSet.getId(), bizType,
                        headExclusiveEpisodeId, tailInclusiveEpisodeId), getSupportFragmentManager(),
                binding.container);
        binding.titleBar.setListener(new TitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                downloadSelectHelper.show();
            }
        });

        // Each tapped episode opens the video route with its id, bizId and bizType.
        Consumer<Episode> playCallback = (episode  -> {
            getActivity();
            new VideoRouterUtil(this, kePrefix, episode.getId(), episode.getBizId(),
                    episode.getBizType())
                    .route();
        });

        // The set id scopes every page the list requests.
        episodeTreeVM = new MyLectureDetailEpisodeTreeVM(kePrefix, lectureId, episodeSet.getId());

        EpisodeListProvider episodeListProviderTree
                = new EpisodeListProvider(kePrefix, null, playCallback);
        // The config links the provider to the same VM and ids that the list loads with.
        episodeListProviderTree.setConfig(new EpisodeListProvider.Config(episodeTreeVM,
                episodeListProviderTree, kePrefix, lectureId, episodeSet.getId()));

        HeaderController headerController = new HeaderController();

        // 构建列表结构
        PagingList.Builder<EpisodeWrapper<EpisodeNode>, Integer> builder = new PagingList.Builder<>();
        // Auto load is off, so nothing loads until loadFirstPage at the end of initView, after the
        // header and count observer are in place.
        builder.setContext(this)
                .setRecyclerView(binding.recyclerView)
                .setDataSource(episodeTreeVM)
                .setHeaderAdapter(headerController)
                .setAdapterProvider(episodeListProviderTree)
                .setFooterViewFactory(new PagingFooterAdapter.DefaultFooterViewFactory() {
                    @Override
                    public String getEmptyHint() {
                        return "无此类型课程，看看其他课吧";
                    }

                    @Override
                    public String getNoMoreHint() {
                        return "没有更多课程了";
                    }
                })
                .setAutoLoad(false);

        PagingList<EpisodeWrapper<EpisodeNode>, Integer> pagingList = builder.build();
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration();
        stickyHeaderDecoration.attach(headerController, episodeListProviderTree);
        binding.recyclerView.addItemDecoration(stickyHeaderDecoration);

        getActivity();
        MyLectureDetailTotalView headerView = new MyLectureDetailTotalView(this);
        // Registered before loadFirstPage so the count set on the INIT load reaches the header.
        episodeTreeVM.getEpisodeCountLiveData().observe(this, headerView::setTotalCount);
        headerController.setHeaderView(headerView);
        pagingList.loadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the set there is nothing to show, and initView would dereference it.
        if (episodeSet == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each stored watch is applied by episode id; updateEpisodeWatch ignores ids that have no
        // loaded row.
        if (requestCode == 10
                && !MapUtils.isEmpty(EpisodeWatchHolder.episodeWatches)) {
            for (Map.Entry<Long, BaseEpisode.EpisodeWatch> entry : EpisodeWatchHolder.episodeWatches.entrySet()) {
                episodeTreeVM.updateEpisodeWatch(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open download selector and leaves the screen only when none is
        // showing.
        if (downloadSelectHelper != null && downloadSelectHelper.isShowing()) {
            downloadSelectHelper.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
