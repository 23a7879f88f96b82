/*
 * Loads mind map data, PC link data and submission results and exposes each as LiveData of
 * loading, success or error states. Requests use course-scoped MindMapApi endpoints when
 * GuideStyleHelper reports the Kaoyan app, so setCourseId must come before those loads. Loading a
 * map parses its mapping into two shapes, lays out the portrait tree with computeLevels and caches
 * the map's PDF address by mind id.
 */
package com.vallenix.android.module.zhaojiao.zjmind.ui;

import com.vallenix.android.mind.data.MindBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindDatasBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindMapSimpleBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindPortraitTreeBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJPCLinkBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.GuideStyleHelper;
import unnamed.MindMapApi;
import unnamed.Observable;
import unnamed.Resource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.schedulers.Schedulers;

public class ZJMindViewModel extends ViewModel {

    public MutableLiveData<Resource<ZJMindDatasBean>> mindDatas = new MutableLiveData<>();
    public MutableLiveData<Resource<ZJPCLinkBean>> pcLinks = new MutableLiveData<>();
    public MutableLiveData<Resource<JsonElement>> submitResult = new MutableLiveData<>();


    public String courseId;
    /**
     * Filled by loadMind on the IO thread that runs its map step and read by getPdfUrl; a mind id
     * not yet loaded yields null.
     */
    public Map<String, String> pdfUrls = new HashMap<>();

    /**
     * Walks the tree depth-first, giving each child its level (parent's plus one), its index among
     * siblings, whether it is last, and a bitmask lineDatas whose bit k is set when the ancestor
     * line at level k+1 is not last. For a root at level 0 with mask 0 and two children, the first
     * gets level 1 and mask 1, the second, being last, mask 0; a sole child under the first gets
     * level 2 and mask 1. childMaxLevel then rises to the deepest leaf level below each node.
     * parent must be non-null.
     */
    public final void computeLevels(List<ZJMindPortraitTreeBean> children, ZJMindPortraitTreeBean parent) {
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                ZJMindPortraitTreeBean child = children.get(i);
                child.levelOri = parent.levelOri + 1;
                child.indexInParent = i;
                // The last flag is only set here, never cleared, so a node already marked last in
                // the parsed data stays last.
                if (i == children.size() - 1) {
                    child.isLast = true;
                }

                if (child.isLast) {
                    child.lineDatas = parent.lineDatas;
                } else {
                    // The parent's mask holds only lower bits, so adding this bit equals setting
                    // it; Java masks the shift count to five bits, so from level 33 the bits wrap
                    // back to the low end.
                    child.lineDatas = parent.lineDatas + (1 << (child.levelOri - 1));
                }
                computeLevels(children.get(i).children, children.get(i));
                if (parent.childMaxLevel < child.childMaxLevel) {
                    parent.childMaxLevel = child.childMaxLevel;
                }
            }
        } else {
            // A leaf's childMaxLevel is its own level, which each ancestor then takes the maximum
            // of.
            parent.childMaxLevel = parent.levelOri;
        }

    }

    /**
     * Fetches one mind map and rebuilds the response on the IO thread: code and message are
     * copied, and only code 1 gets data, parsed from the mapping string both as a MindBean and as
     * a portrait tree. Loading is posted on subscribe, a stream error posts an error with an empty
     * message, and handleData posts success with whatever data the response holds.
     */
    public void loadMind(String mindId) {
        getMindMap(mindId)
                .map(rsp -> {
                    BaseRsp<ZJMindDatasBean> mindBeanBaseRsp = new BaseRsp<ZJMindDatasBean>();
                    mindBeanBaseRsp.setCode(rsp.getCode());
                    mindBeanBaseRsp.setMsg(rsp.getMsg());
                    if (mindBeanBaseRsp.getCode() == 1) {
                        ZJMindDatasBean datas = new ZJMindDatasBean();
                        String data = rsp.getData().mapping;
                        MindBean mindBean = new Gson().fromJson(data, MindBean.class);
                        datas.mindBean = mindBean;
                        ZJMindPortraitTreeBean portraitTreeBean = new Gson().fromJson(data, ZJMindPortraitTreeBean.class);
                        //首先计算每一层子节点最大层级
                        computeLevels(portraitTreeBean.children, portraitTreeBean);

                        datas.mindPortraitTreeBean = portraitTreeBean;

                        mindBeanBaseRsp.setData(datas);

                        if (rsp.getData() != null) {
                            pdfUrls.put(mindId, rsp.getData().pdfUrl);
                        }
                    }
                    return mindBeanBaseRsp;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> mindDatas.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<ZJMindDatasBean>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        mindDatas.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<ZJMindDatasBean> baseRsp) {
                        mindDatas.postValue(Resource.success(baseRsp.getData()));
                    }
                });
    }

    /**
     * In the Kaoyan app the course endpoint returns a bare link, which is wrapped in a
     * ZJPCLinkBean inside a response whose code is forced to 1.
     */
    public final Observable<BaseRsp<ZJPCLinkBean>> getPcLink(String mindId) {
        if (GuideStyleHelper.isKaoyanApp()) {
            return MindMapApi.forCourse(courseId).getCoursePcLink(mindId).map(linkRsp -> {
                ZJPCLinkBean linkBean = new ZJPCLinkBean();
                linkBean.link = linkRsp.getData();
                BaseRsp<ZJPCLinkBean> rsp = new BaseRsp<ZJPCLinkBean>();
                rsp.setCode(1);
                rsp.setData(linkBean);
                return rsp;
            });
        } else {
            return MindMapApi.getDefault().getPcLink(mindId);
        }
    }

    public final Observable<BaseRsp<ZJMindMapSimpleBean>> getMindMap(String mindId) {
        Observable<BaseRsp<ZJMindMapSimpleBean>> observable;
        if (GuideStyleHelper.isKaoyanApp()) {
            observable = MindMapApi.forCourse(courseId).getCourseMindMap(mindId);
        } else {
            observable = MindMapApi.getDefault().getMindMap(mindId);
        }
        return observable;
    }

    public void loadPcLink(String mindId) {
        getPcLink(mindId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> pcLinks.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<ZJPCLinkBean>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        pcLinks.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<ZJPCLinkBean> baseRsp) {
                        pcLinks.postValue(Resource.success(baseRsp.getData()));
                    }
                });
    }

    public String getPdfUrl(String mindId){
        return pdfUrls.get(mindId);
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Always uses the default, non-course endpoint, whichever app is running.
     */
    public void submitMindMap(String mindId, int solved, String note) {
        MindMapApi.getDefault()
                .submitMindMap(mindId, solved, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> submitResult.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        submitResult.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<JsonElement> baseRsp) {
                        submitResult.postValue(Resource.success(baseRsp.getData()));
                    }
                });
    }
}
