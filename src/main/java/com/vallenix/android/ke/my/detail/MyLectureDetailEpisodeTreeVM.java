/*
 * Serves a lecture's episode tree as a paged flat list and keeps the filter state for it. loadPage
 * fetches one page of episode nodes at an item offset with the current keyword, and nextKey
 * advances that offset by the page size; the first load also publishes the total episode count.
 * loadTagGroups prepends a selected ALL tag to every group, and the reset and selection helpers
 * rely on that tag. expandToEpisode searches the loaded rows depth-first through findEpisode,
 * sharing the visitedNodes path, and inserts children so the episode gets a row;
 * updateEpisodeWatch rewrites one episode row in place.
 */
package com.vallenix.android.ke.my.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.BaseEpisode;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.ke.data.EpisodeNodes;
import com.vallenix.android.ke.my.detail.filter.TagGroup;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PageResult;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiService;
import unnamed.EpisodeWrapper;
import unnamed.JsonParser2;
import androidx.lifecycle.MutableLiveData;
import unnamed.ListUtils;
import unnamed.Observable;
import unnamed.PageResultFactory;
import unnamed.PagingDataSource;
import unnamed.Joiner;
import unnamed.RxTransformers;
import unnamed.Single;
import unnamed.StringUtils;

/**
 * 我的讲座详情列表树vm
 *
 */
public class MyLectureDetailEpisodeTreeVM extends PagingDataSource<EpisodeWrapper<EpisodeNode>, Integer> {
    /**
     * Scope of every loadPage request; loadTagGroups uses only kePrefix, while requestEpisodeNodes
     * and loadAllEpisodeNodes take their own values instead.
     */
    public final String kePrefix;
    public final long lectureId;
    public final long episodeSetId;

    /**
     * Sent with each loadPage request; resetTagFilter clears it back to null.
     */
    public String keyword;;
    /**
     * Observed by ExtraEpisodeListActivity's header view to show the total.
     */
    public final MutableLiveData<Integer> episodeCountLiveData = new MutableLiveData<>();

    // 筛选的分类标签
    public List<TagGroup> tagGroups = new ArrayList<>();

    public MyLectureDetailEpisodeTreeVM(String kePrefix, long lectureId, long episodeSetId) {
        this.kePrefix = kePrefix;
        this.lectureId = lectureId;
        this.episodeSetId = episodeSetId;
    }

    @Override
    public Integer initialKey() {
        return 0;
    }

    /**
     * Restores the unfiltered state: clears the keyword and, in each group, selects only the tag
     * whose id is ALL while deselecting every other tag. Groups without tags are skipped.
     */
    public void resetTagFilter() {
        keyword = null;
        if (ListUtils.isEmpty(tagGroups)) {
            return;
        }
        for (TagGroup tagGroup : tagGroups) {
            if (ListUtils.isEmpty(tagGroup.getTags())) {
                continue;
            }
            for (TagGroup.Tag tag : tagGroup.getTags()) {
                // Depends on each group holding an ALL tag, as loadTagGroups prepends; a group
                // without one ends up with nothing selected.
                tag.setSelected(tag.getId().equals("ALL"));
            }
        }
    }

    /**
     * Fetches one page at offset with the given limit, using the lecture and episode-set ids and
     * the current keyword, with the chapter argument fixed at 0. On failure the base observer
     * handling runs first, then the error goes to the callback.
     */
    @Override
    public void loadPage(
            @NonNull LoadType loadType,
            @Nullable Integer offset,
            int limit,
            @NonNull PagingDataSource.Callback<EpisodeWrapper<EpisodeNode>> callback) {

        ApiService.getInstance().fetchEpisodeNodes(kePrefix, lectureId, episodeSetId, 0L,
                keyword, offset, limit)
                .subscribe(new BaseObserver<BaseRsp<EpisodeNodes>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<EpisodeNodes> t) {
                        List<EpisodeNode> episodeNodes = t.getData().getEpisodeNodes();
                        // Only the first load updates the count, so appended pages leave the
                        // header total alone.
                        if (loadType == LoadType.INIT) {
                            getEpisodeCountLiveData().setValue(t.getData().getEpisodeCount());
                        }

                        callback.onSuccess(PageResultFactory.create(
                                episodeNodes, 0, null));
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        callback.onError(e);
                    }
                });
    }

    /**
     * The key is an item offset: key 40 with 20 results gives 60, and an empty page keeps the key
     * unchanged.
     */
    @Override
    public Integer nextKey(Integer currentKey, List<EpisodeWrapper<EpisodeNode>> result) {
        return ListUtils.isEmpty(result) ? currentKey : currentKey + result.size();
    }

    /**
     * Synchronous single-page fetch that blocks the calling thread until the response arrives and
     * returns only the node list from its data.
     */
    public final List<EpisodeNode> requestEpisodeNodes(String kePrefix, long roomId, long keChapterId, long chapterId,
                                                  String keyword, int offset, int limit) {
        return ApiService.getInstance().fetchEpisodeNodes(kePrefix, roomId, keChapterId, chapterId,
                        keyword, offset, limit)
                .map(baseRsp -> baseRsp.getData().getEpisodeNodes())
                .blockingGet();
    }

    /**
     * Fetches every node by requesting pages of 20 at offsets 0, 20, 40 and so on, in sequence,
     * until a page returns fewer than 20, then flattens all pages into one list. For 45 nodes that
     * is three requests returning 20, 20 and 5; for exactly 40, a third request returning 0 ends
     * it.
     */
    public Single<List<EpisodeNode>> loadAllEpisodeNodes(String kePrefix, long roomId, long keChapterId, long chapterId,
                                                         String keyword) {
        return Observable.wrap(Observable.range(0, Integer.MAX_VALUE).toRx()
                .map(i -> requestEpisodeNodes(kePrefix, roomId, keChapterId, chapterId, keyword, 20 * i, 20))
                .takeUntil(nodes -> nodes.size() < 20)
                .flatMapIterable(nodes -> nodes)
                .toList()
                .toObservable())
                .compose(RxTransformers.DEFAULT);
    }

    /**
     * True when any tag other than ALL is selected in any group; false when there are no groups or
     * only ALL tags are selected.
     */
    public boolean hasSelectedTag() {
        if (ListUtils.isEmpty(tagGroups)) {
            return false;
        }

        for (TagGroup tagGroup : tagGroups) {
            if (ListUtils.isEmpty(tagGroup.getTags())) {
                continue;
            }
            for (TagGroup.Tag tag : tagGroup.getTags()) {
                if (tag.getId().equals("ALL")) {
                    continue;
                }
                if (tag.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a comma-separated list of group names, one for each group with at least one selected
     * non-ALL tag; the break keeps a group from being named twice. Returns null when there are no
     * groups and an empty string when nothing is selected. Example: group A with only ALL selected
     * and group B with two tags selected gives B.
     */
    public String getSelectedTagNames() {
        if (ListUtils.isEmpty(tagGroups)) {
            return null;
        }

        StringBuilder tagGroupNames = new StringBuilder();
        for (TagGroup tagGroup : tagGroups) {
            if (ListUtils.isEmpty(tagGroup.getTags())) {
                continue;
            }
            for (TagGroup.Tag tag : tagGroup.getTags()) {
                if (tag.getId().equals("ALL")) {
                    continue;
                }
                if (tag.isSelected()) {
                    // A comma goes in only after something has already been appended.
                    if (!StringUtils.isEmpty(tagGroupNames.toString())) {
                        tagGroupNames.append(",");
                    }
                    tagGroupNames.append(tagGroup.getName());
                    break;
                }
            }
        }
        return tagGroupNames.toString();
    }

    /**
     * Collects the ids of every selected non-ALL tag across all groups, joined with commas, for
     * example 3,7. Returns null when there are no groups or no such selection.
     */
    public String getSelectedTagIds() {
        List<String> tagIds = new ArrayList<>();
        if (ListUtils.isEmpty(tagGroups)) {
            return null;
        }
        for (TagGroup tagGroup : tagGroups) {
            if (ListUtils.isEmpty(tagGroup.getTags())) {
                continue;
            }
            for (TagGroup.Tag tag : tagGroup.getTags()) {
                if (tag.getId().equals("ALL")) {
                    continue;
                }
                if (tag.isSelected()) {
                    tagIds.add(tag.getId());
                }
            }
        }
        return ListUtils.isEmpty(tagIds) ? null : Joiner.join(tagIds, ",");
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<TagGroup> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<TagGroup> tagGroups) {
        this.tagGroups = tagGroups;
    }

    /**
     * Fetches a chapter's tag groups and replaces each group's tags with a new list that starts
     * with an ALL tag labelled 全部, marked selected, followed by the server's tags. The response
     * object is changed in place and re-emitted, and an empty data list passes through untouched.
     */
    public Observable<BaseRsp<List<TagGroup>>> loadTagGroups(long keChapterId) {
        return ApiService.getInstance().fetchTagGroups(kePrefix, keChapterId)
                .flatMap(baseRsp -> {
                    if (ListUtils.isEmpty(baseRsp.getData())) {
                        return Observable.just(baseRsp);
                    }
                    for (TagGroup tagGroup : baseRsp.getData()) {
                        List<TagGroup.Tag> tags = new ArrayList<>();
                        TagGroup.Tag tagAll = new TagGroup.Tag("ALL", "全部");
                        tagAll.setSelected(true);
                        tags.add(tagAll);
                        tags.addAll(tagGroup.getTags());
                        tagGroup.setTags(tags);
                    }
                    return Observable.just(baseRsp);
                });
    }

    public MutableLiveData<Integer> getEpisodeCountLiveData() {
        return episodeCountLiveData;
    }

    // 查找剧集时经过的节点
    public List<EpisodeWrapper<EpisodeNode>> visitedNodes;
    /**
     * Depth-first search. visitedNodes must be non-null before the call, which expandToEpisode
     * ensures. Only the nodes on the path to the episode stay recorded; nodes of branches that
     * turn out not to hold the episode are removed again.
     */
    public final Episode findEpisode(EpisodeWrapper<EpisodeNode> episodeNodeWrapper, long episodeId) {
        // Pushed before the checks so the path includes this node; each failing return pops it
        // again, so the list always equals the current root-to-node path.
        visitedNodes.add(episodeNodeWrapper);
        // 类型 3 的节点带有剧集
        if (episodeNodeWrapper.getNode().getNodeType() == 3) {
            Episode episode = episodeNodeWrapper.getNode().getEpisode();
            if (episode != null && episode.getId() == episodeId) {
                return episode;
            }
            // A type 3 node ends its branch even when it has children, so the search never goes
            // below it.
            visitedNodes.remove(visitedNodes.size() - 1);
            return null;
        }
        if (episodeNodeWrapper.hasChildren()) {
            for (EpisodeWrapper<EpisodeNode> childNode : episodeNodeWrapper.getChildren()) {
                Episode episode = findEpisode(childNode, episodeId);
                if (episode != null) {
                    return episode;
                }
            }
        }
        // No child held the episode, so this node leaves the path.
        visitedNodes.remove(visitedNodes.size() - 1);
        return null;
    }

    /**
     * Gives an episode a list row. For each current item, it resets visitedNodes and runs
     * findEpisode from that item. On the first hit, every node on the found path that has children
     * and is not yet loaded is marked with state 1, and its children are inserted right after it.
     * Returns true on a hit, false when there are no items or no match.
     */
    public boolean expandToEpisode(long episodeId) {
        List<EpisodeWrapper<EpisodeNode>> episodeNodeWrappers = getItems();
        if (ListUtils.isEmpty(episodeNodeWrappers)) {
            return false;
        }

        for (int idx = 0; idx < episodeNodeWrappers.size(); idx ++) {
            EpisodeWrapper<EpisodeNode> episodeNodeWrapper = episodeNodeWrappers.get(idx);
            if (visitedNodes == null) {
                visitedNodes = new ArrayList<>();
            } else {
                visitedNodes.clear();
            }
            Episode ret = findEpisode(episodeNodeWrapper, episodeId);
            if (ret != null && !ListUtils.isEmpty(visitedNodes)) {
                // The path runs root first, so a parent's children are inserted before indexOfNode
                // looks up a child whose row exists only after that insert.
                for (EpisodeWrapper<EpisodeNode> visitedNode : visitedNodes) {
                    if (visitedNode.hasChildren() && !visitedNode.isLoaded()) {
                        visitedNode.setState(1);
                        insertItems(indexOfNode(visitedNode) + 1,
                                visitedNode.getChildren(), getCurrentKey(),
                                PageResult.NotifyType.NOTIFY_TYPE_ALL);
                    }
                }
                // Returns right after the insertions, so the index loop never resumes after rows
                // were inserted.
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan for the first type 3 row whose episode id matches; rows without an episode are
     * skipped. Returns -1 when there is no match or no items.
     */
    public int indexOfEpisode(long episodeId) {
        List<EpisodeWrapper<EpisodeNode>> items = getItems();
        if (ListUtils.isEmpty(items)) {
            return -1;
        }
        for (int idx = 0; idx < items.size(); idx++) {
            EpisodeWrapper<EpisodeNode> item = items.get(idx);
            if (item.getNode().getNodeType() == 3) {
                BaseEpisode episode = item.getNode().getEpisode();
                if (episode == null) {
                    continue;
                }
                if (episode.getId() == episodeId) {
                    return idx;
                }
            }
        }
        return -1;
    }

    /**
     * Matches by reference rather than equals, so only the exact wrapper instance held in the list
     * is found; -1 otherwise.
     */
    public int indexOfNode(EpisodeWrapper<EpisodeNode> episodeNodeWrapper) {
        List<EpisodeWrapper<EpisodeNode>> items = getItems();
        if (ListUtils.isEmpty(items)) {
            return -1;
        }
        for (int idx = 0; idx < items.size(); idx++) {
            if (episodeNodeWrapper == items.get(idx)) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Finds the episode's row and stores the new watch on its episode. It then serializes that
     * episode back into the node payload and replaces the row to redraw it. Unknown ids and empty
     * lists are ignored.
     */
    public void updateEpisodeWatch(long episodeId, BaseEpisode.EpisodeWatch episodeWatch) {
        if (ListUtils.isEmpty(getItems())) {
            return;
        }
        int idx = indexOfEpisode(episodeId);
        if (idx >= 0) {
            EpisodeWrapper<EpisodeNode> episodeItem = getItems().get(idx);
            BaseEpisode baseEpisode = episodeItem.getNode().getEpisode();
            baseEpisode.setEpisodeWatch(episodeWatch);
            // Must follow setEpisodeWatch, or the payload would carry the old watch state.
            episodeItem.getNode().setPayload(JsonParser2.getInstance().toJsonTree(baseEpisode));
            replaceItem(idx, episodeItem, PageResult.NotifyType.NOTIFY_TYPE_ALL);
        }
    }

    /**
     * Appends list2 into list1 itself and returns list1, so the first argument is mutated.
     */
    public static List appendList(List list1, List list2) throws Exception {
        list1.addAll(list2);
        return list1;
    }
}
