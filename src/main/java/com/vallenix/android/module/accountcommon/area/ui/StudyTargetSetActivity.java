/*
 * Drives a step-by-step picker for a study target: exam direction, school section, subject,
 * province and city, each chosen from a grid that is hidden once an item is tapped. A tapped item
 * is copied into a full-window overlay as a chip view that animates to a fixed slot, and the
 * chip's delete button rolls the choice back to that step and reloads the matching list. Lists
 * come from StudyTargetSetViewModel and AreaCityViewModel through LiveData, whose Start, Error and
 * Success states drive one shared loading dialog. State lives in the id fields and in
 * selectedItemViews, keyed by the values in itemViewIds. On confirm, the chip texts and ids go
 * into configDetail, which is then either cached and sent through fetchTargetConfig, or used for a
 * course-info request whose result is returned to the caller.
 */
package com.vallenix.android.module.accountcommon.area.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.area.data.AreaBean;
import com.vallenix.android.module.accountcommon.area.data.AreaBeans;
import com.vallenix.android.module.accountcommon.area.data.AreaCityBean;
import com.vallenix.android.module.accountcommon.area.data.ConfigDetailBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.TargetSchool;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AreaAdapter;
import unnamed.AreaCityAdapter;
import unnamed.CancelHandle;
import unnamed.DimenUtil;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.Observer;
import unnamed.LoadingDialog;
import unnamed.OnItemClickListener;
import unnamed.QuizApi;
import unnamed.Resource;
import unnamed.RxEventBus;
import unnamed.SchoolAnimationListener;
import unnamed.SpCache;
import unnamed.SubjectAnimationListener;
import unnamed.TargetAdapter;
import unnamed.TargetChangedEvent;
import unnamed.TargetItemAdapter;
import androidx.lifecycle.ViewModelProvider;
import unnamed.AppBarUtils;

@Route({"/zjAccount/studyTargeSet"})
public class StudyTargetSetActivity extends BaseActivity implements View.OnClickListener {

    // confirmSelection checks commitType only against commitTypeSubmit. Any other value, including
    // the field's default 0, takes the save path, which caches configDetail and calls
    // fetchTargetConfig.
    public static int commitTypeSave = 1;
    public static int commitTypeSubmit = 2; // 提交


    @BindView
    public ImageView backLeftView;
    @BindView
    public View viewConfirm;
    @BindView
    public View viewInfoOuter;
    @BindView
    public RecyclerView viewTarget;
    @BindView
    public RecyclerView viewSchool;
    @BindView
    public RecyclerView viewSubject;
    @BindView
    public RecyclerView viewAreas;
    @BindView
    public RecyclerView viewCityAreas;
    @BindView
    public View viewBottomBar;
    @BindView
    public View viewProvinceGroup;
    @BindView
    public View viewCityGroup;
    @BindView
    public View viewTargetGroup;
    @BindView
    public View viewSchoolGroup;
    @BindView
    public View viewSubjectGroup;
    // This is read only in confirmSelection, where it picks between the submit and save paths.
    @RequestParam
    public int commitType;
    // A nonzero value is an exam direction key supplied before this screen opens. initFromCache
    // then shows it as a fixed chip, skips the direction grid and starts loading schools.
    @RequestParam
    public int examDirectionDefault = 0;
    // Compared with countryFromType in the areas observer to decide whether the response's country
    // entry is put at the front of the province list.
    @RequestParam
    public int from;
    // When this is false, onKeyDown swallows the back key and the back button is made INVISIBLE.
    // The screen then closes only through code that calls finish, such as the confirm flow.
    @RequestParam
    public boolean canBack = true; //是否可以返回

    public TargetAdapter targetAdapter;
    public TargetItemAdapter schoolAdapter;
    public TargetItemAdapter subjectAdapter;
    public AreaAdapter provinceAdapter;
    public AreaCityAdapter cityAdapter;
    public StudyTargetSetViewModel viewModel;
    public AreaCityViewModel areaCityViewModel;
    // Ids of the current selection, where zero means nothing is chosen for that step. They are
    // held as long here but narrowed to int when written into configDetail.
    public long examDirectId, schoolSectionId, subjectId, provinceId, cityId;
    public int isNationwide; // 1 全国卷
    // Chip views in the overlay, keyed by the values of itemViewIds: 1 to 5 for direction, school
    // section, subject, province and city. A missing key means that step has no chip, and
    // confirmSelection reads the chosen names from the texts stored here.
    public Map<Integer, View> selectedItemViews = new HashMap<>();
    // Subscription to TargetChangedEvent, made in initData and ended in onDestroy.
    public CancelHandle eventDisposable;
    // Created lazily by ensureOverlay and added to the window's decor view, so chips draw above
    // the whole layout. It stays null until the first chip is built.
    public FrameLayout overlayLayout;
    // Created together with overlayLayout, so it is null until ensureOverlay has run.
    public TextView examRegionLabel;
    // Holds 1 to 5, so index i gives the chip key for step i. removeSelection compares its
    // cancelId against these same numbers.
    public int[] itemViewIds;
    public LoadingDialog loadingDialog;
    // The cached target detail, or a new empty bean when nothing is cached. restoreSelections
    // reads it, and confirmSelection overwrites it and may store it again.
    public ConfigDetailBean configDetail;
    // Computed once in initFromCache from the status bar height and the back button's measured
    // height. The tap animations and restoreSelections use them as the top of each chip row.
    public int firstRowTop, secondRowTop; // 第一,第二组选择项纵坐标
    public int addressTopMargin; // 报考地区标签纵坐标

    @Override
    public int getLayoutId() {
        return R.layout.account_area_study_tartget_set_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFromCache must run first, because it fills configDetail, which initData tests, and
        // it may already build chips and start a schools load. bindListeners runs last because it
        // sets listeners on the adapters that initData creates.
        initFromCache();
        initData();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription from initData, so a later TargetChangedEvent no longer calls
        // finish on a destroyed activity. eventDisposable is assigned only in initData.
        eventDisposable.dispose();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While canBack is false, returning true consumes the back key. Other keys, and the back
        // key when leaving is allowed, go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!canBack) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button and the confirm view are registered with this listener. The
        // tracking call runs after either one.
        if (v.getId() == R.id.view_back_left) {
            finish();
        } else if (v.getId() == R.id.view_confirm) {
            confirmSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initData() {
        // For the same owner, ViewModelProvider returns the instance that showDefaultExamDirection
        // may already have created. A schools load started there therefore reaches the observer
        // registered below.
        viewModel = new ViewModelProvider(this).get(StudyTargetSetViewModel.class);
        areaCityViewModel = new ViewModelProvider(this).get(AreaCityViewModel.class);
        // The direction grid is loaded only when neither the cache nor the caller supplied an exam
        // direction. Otherwise the chip built in initFromCache covers this step.
        if (configDetail.examDirect == 0 && examDirectionDefault == 0) {
            // 未提前选择考试方向
            viewModel.loadTargetTypes();
            viewTargetGroup.setVisibility(View.VISIBLE);
        } else {
            // 提前选择了考试方向
            viewTargetGroup.setVisibility(View.GONE);
        }


        // Observers are registered after any cached or preset load has already started. LiveData
        // hands its latest value to an observer when it becomes active, so a result that arrived
        // earlier is still shown.
        initTargetList();
        initSchoolList();
        initSubjectList();
        initProvinceList();
        initCityList();
        // Any TargetChangedEvent closes this screen, including the one posted by the targetConfigs
        // observer after a successful save.
        eventDisposable = RxEventBus
                .getInstance()
                .observe(TargetChangedEvent.class)
                .subscribe(event -> finish());
    }

    public final void initTargetList() {
        viewTarget.setLayoutManager(new GridLayoutManager(this, 2));
        targetAdapter = new TargetAdapter(this);
        viewTarget.setAdapter(targetAdapter);
        // This observer handles viewModel.subjects and fills subjectAdapter. targetAdapter is
        // filled by the targetTypes observer in initSubjectList.
        viewModel.subjects.observe(this, new Observer<Resource<List<TargetSubject>>>() {
            @Override
            public void onChanged(Resource<List<TargetSubject>> resource) {
                if (resource.status == Status.Start) {
                    showLoadingDialog();
                } else if (resource.status == Status.Error) {
                    hideLoadingDialog();
                } else if (resource.status == Status.Success) {
                    // A null or empty subject list means the step is skipped: both grids are
                    // hidden and provinces load next. The dialog is not hidden here; the areas
                    // observer hides it when that load succeeds or fails.
                    if (resource.data == null || resource.data.size() == 0) {
                        viewSubjectGroup.setVisibility(View.GONE);
                        viewSchoolGroup.setVisibility(View.GONE);
                        loadProvinces();
                    } else {
                        hideLoadingDialog();
                        // Setting selectedPosition to -1 clears a highlight left from an earlier
                        // pass, for example after a subject chip was deleted and the list
                        // reloaded.
                        subjectAdapter.selectedPosition = -1;
                        subjectAdapter.subjects.clear();
                        subjectAdapter.subjects.addAll(resource.data);
                        subjectAdapter.notifyDataSetChanged();
                        viewSchoolGroup.setVisibility(View.GONE);
                        viewSubjectGroup.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public final void initSchoolList() {
        viewSchool.setLayoutManager(new GridLayoutManager(this, 3));
        schoolAdapter = new TargetItemAdapter(this, TargetItemAdapter.TYPE_SCHOOL);
        viewSchool.setAdapter(schoolAdapter);
        viewModel.schools.observe(this, new Observer<Resource<List<TargetSchool>>>() {
            @Override
            public void onChanged(Resource<List<TargetSchool>> resource) {
                if (resource.status == Status.Start) {
                    showLoadingDialog();
                } else if (resource.status == Status.Error) {
                    hideLoadingDialog();
                } else if (resource.status == Status.Success) {
                    hideLoadingDialog();
                    schoolAdapter.selectedPosition = -1;
                    schoolAdapter.schools.clear();
                    schoolAdapter.schools.addAll(resource.data);
                    schoolAdapter.notifyDataSetChanged();
                    // A school list always follows a direction choice, whether from a tap, a
                    // preset direction or a deleted school chip, so the direction grid is hidden
                    // here.
                    viewTargetGroup.setVisibility(View.GONE);
                    viewSchoolGroup.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    public final void initSubjectList() {
        viewSubject.setLayoutManager(new GridLayoutManager(this, 3));
        subjectAdapter = new TargetItemAdapter(this, TargetItemAdapter.TYPE_SUBJECT);
        viewSubject.setAdapter(subjectAdapter);
        // Fills targetAdapter, the direction grid, from viewModel.targetTypes. Loads of that list
        // are started by initData and by deleting the direction chip.
        viewModel.targetTypes.observe(this, new Observer<Resource<List<TargetType>>>() {
            @Override
            public void onChanged(Resource<List<TargetType>> resource) {
                if (resource.status == Status.Start) {
                    showLoadingDialog();
                } else if (resource.status == Status.Error) {
                    hideLoadingDialog();
                } else if (resource.status == Status.Success) {
                    hideLoadingDialog();
                    targetAdapter.selectedPosition = -1;
                    targetAdapter.targetTypes.clear();
                    targetAdapter.targetTypes.addAll(resource.data);
                    targetAdapter.notifyDataSetChanged();
                    viewTargetGroup.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void initProvinceList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Items whose view type is 1 take one of the three columns, and every other view type
        // spans all three.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (provinceAdapter.getItemViewType(position) == 1) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        viewAreas.setLayoutManager(layoutManager);
        provinceAdapter = new AreaAdapter(this);
        viewAreas.setAdapter(provinceAdapter);
        viewModel.areas.observe(this, new Observer<Resource<AreaBeans>>() {
            @Override
            public void onChanged(Resource<AreaBeans> resource) {
                if (resource.status == Status.Start) {
                    showLoadingDialog();
                } else if (resource.status == Status.Error) {
                    hideLoadingDialog();
                } else if (resource.status == Status.Success) {
                    hideLoadingDialog();
                    List<AreaBean> areas = new ArrayList<>(resource.data.provinceList);
                    // The country entry is put at the front of provinceList only for this `from`
                    // value and only when the response has one. This changes a copy, not
                    // resource.data.
                    if (StudyTargetSetActivity.this.from == StudyTargetSetActivity.countryFromType && resource.data.country != null) {
                        // beanType 1 is set on the country bean, which is then prepended to the
                        // copied list.
                        resource.data.country.beanType = 1;
                        areas.add(0, resource.data.country);
                    }
                    // Clears the highlight and the old entries before handing the new copy to
                    // setDatas.
                    provinceAdapter.selectPosition = -1;
                    provinceAdapter.getAreas().clear();
                    provinceAdapter.setDatas(areas);
                    provinceAdapter.notifyDataSetChanged();
                    viewProvinceGroup.setVisibility(View.VISIBLE);
                    viewSubjectGroup.setVisibility(View.GONE);

                    setInfoVisible(false);


                    // Handles a province kept from an earlier pass. Deleting a direction, school
                    // or subject chip only hides the province and city chips and keeps provinceId,
                    // and restoreSelections also sets it, so this block checks whether that
                    // province is still in the new list.
                    if (provinceId != 0 && provinceAdapter.getAreas().size() > 0) {
                        // 已选择省份
                        boolean flag = false;
                        for (int i = 0; i < provinceAdapter.getAreas().size(); i++) {
                            AreaBean areaBean = (AreaBean) provinceAdapter.getAreas().get(i);
                            if (areaBean.provinceId == provinceId) {
                                flag = true;
                                break;
                            }
                        }
                        // For example, if provinceId is 7 and the reloaded list has an entry with
                        // provinceId 7, the hidden chips at keys 4 and 5 (index 3 onward) are
                        // shown again. If a city is already chosen, the confirm bar appears;
                        // otherwise the cities for that province are loaded. If no entry matches,
                        // both chips are removed from the overlay.
                        if (flag) {
                            // 省份有效，显示已选的省、市选项
                            for (int i = 3; i < itemViewIds.length; i++) {
                                View itemView = selectedItemViews.get(itemViewIds[i]);
                                if (itemView != null) {
                                    itemView.setVisibility(View.VISIBLE);
                                }
                            }
                            // 显示底部确定
                            if (cityId != 0) {
                                viewBottomBar.setVisibility(View.VISIBLE);
                            } else {
                                loadCitiesOf();
                            }
                            examRegionLabel.setVisibility(View.VISIBLE);
                            viewProvinceGroup.setVisibility(View.GONE);
                        } else {
                            // 省份无效，移除已选的省、市选项
                            for (int i = 3; i < itemViewIds.length; i++) {
                                View itemView = selectedItemViews.get(itemViewIds[i]);
                                if (itemView != null) {
                                    overlayLayout.removeView(itemView);
                                }
                            }
                        }
                    }


                }
            }
        });
    }

    // Three-column grid for cities, filled from areaCityViewModel.cities. This observer also
    // receives the one-item list that loadCitiesOf sets directly.
    public final void initCityList() {
        viewCityAreas.setLayoutManager(new GridLayoutManager(this, 3));
        cityAdapter = new AreaCityAdapter(this);
        viewCityAreas.setAdapter(cityAdapter);
        areaCityViewModel.cities.observe(this, new Observer<Resource<List<AreaCityBean>>>() {
            @Override
            public void onChanged(Resource<List<AreaCityBean>> resource) {
                if (resource.status == Status.Start) {
                    showLoadingDialog();
                } else if (resource.status == Status.Error) {
                    hideLoadingDialog();
                } else if (resource.status == Status.Success) {
                    hideLoadingDialog();
                    // A Success resource set directly by loadCitiesOf, with no request, arrives
                    // here the same way as a server result.
                    cityAdapter.selectedPosition = -1;
                    cityAdapter.getDatas().clear();
                    cityAdapter.setDatas(resource.data);
                    cityAdapter.notifyDataSetChanged();
                    viewProvinceGroup.setVisibility(View.GONE);
                    viewCityGroup.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    public final void initFromCache() {
        // The cached UserTargetConfig is only checked for presence. The values used later come
        // from configDetail.
        UserTargetConfig config = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if ((configDetail = (ConfigDetailBean) SpCache.get("sp_name_zhaojiao", "sp_zj_key_config_detail", ConfigDetailBean.class)) == null) {
            configDetail = new ConfigDetailBean();
        }
        // Chip keys 1 to 5, in step order. They also serve as the cancelId values that
        // removeSelection handles.
        itemViewIds = new int[5];
        itemViewIds[0] = 1;
        itemViewIds[1] = 2;
        itemViewIds[2] = 3;
        itemViewIds[3] = 4;
        itemViewIds[4] = 5;
        // measure(0, 0) passes UNSPECIFIED specs, so the back button has a measured height before
        // the first layout pass. For example, with a status bar of 60, dp2px(30) of 90 and a
        // measured height of 120, firstRowTop is 270; secondRowTop and addressTopMargin add
        // dp2px(140) and dp2px(100) instead.
        if (firstRowTop == 0) {
            backLeftView.measure(0, 0);
            int statusbarH = AppBarUtils.getStatusBarHeight(this);
            firstRowTop = statusbarH + DimenUtil.dp2px(30) + backLeftView.getMeasuredHeight();
            secondRowTop = statusbarH + DimenUtil.dp2px(140) + backLeftView.getMeasuredHeight();
            addressTopMargin = statusbarH + DimenUtil.dp2px(100) + backLeftView.getMeasuredHeight();
        }
        // There are three start states. With no cached config, the intro block shows and the
        // screen waits for a direction tap. A cached config with a direction restores every chip
        // and shows the confirm bar. A cached config without a direction behaves like the first
        // case.
        if (examDirectionDefault == 0) {
            // 从未提前选择考试方向
            if (config == null) {
                setInfoVisible(true);
                viewBottomBar.setVisibility(View.GONE);
            } else if (configDetail.examDirect != 0) {
                restoreSelections();
                setInfoVisible(false);
                viewBottomBar.setVisibility(View.VISIBLE);
            } else {
                setInfoVisible(true);
                viewBottomBar.setVisibility(View.GONE);
            }
        } else {
            // 提前选择了考试方向
            showDefaultExamDirection();
            viewBottomBar.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the back button's space in the layout, and its measured
        // height has already been used for the row positions.
        if (canBack) {
            backLeftView.setVisibility(View.VISIBLE);
        } else {
            backLeftView.setVisibility(View.INVISIBLE);
        }
    }

    // Rebuilds the chips straight into their slots from configDetail, without animation, and
    // copies the cached ids into the selection fields.
    public final void restoreSelections() {
        // 恢复View
        // 5层View：ExamDirection、SchoolSection、Subject、Province、City
        examDirectId = configDetail.examDirect;
        subjectId = configDetail.subject;
        schoolSectionId = configDetail.schoolSection;
        provinceId = configDetail.provinceId;
        cityId = configDetail.cityId;
        // Left margin and top of each chip slot, in itemViewIds order. These match the targets the
        // tap handlers in bindListeners animate to.
        int[][] parms = new int[][]{
                {DimenUtil.dp2px(20), firstRowTop},
                {DimenUtil.dp2px(200), firstRowTop},
                {DimenUtil.dp2px(288), firstRowTop},
                {DimenUtil.dp2px(20), secondRowTop},
                {DimenUtil.dp2px(140), secondRowTop},
        };
        String[] itemsTexts = new String[]{
                configDetail.examDirectionName, configDetail.schoolSectionName, configDetail.subjectName, configDetail.provinceName, configDetail.cityName
        };

        // The first three widths match the tap targets. Province and city use a fixed 100 here,
        // while a tap animates them to the tapped view's own width.
        int[] itemWidths = new int[5];
        itemWidths[0] = DimenUtil.dp2px(160);
        itemWidths[1] = DimenUtil.dp2px(66);
        itemWidths[2] = DimenUtil.dp2px(66);
        itemWidths[3] = DimenUtil.dp2px(100);
        itemWidths[4] = DimenUtil.dp2px(100);

        // An unattached TextView lets createChoiceView build each chip. Because its location and
        // text are empty, the margins, text and width are all set below.
        TextView dummyView = new TextView(this);

        for (int i = 0; i < parms.length; i++) {
            // A missing subject name means that step was skipped, so no chip is made for key 3.
            // confirmSelection then stores subjectId 0.
            if (i == 2 && TextUtils.isEmpty(itemsTexts[i])) {// 没有卷类选项
                continue;
            }

            ViewGroup container = ensureOverlay();
            View ban = createChoiceView(container, dummyView, itemViewIds[i]);
            TextView viewItem = (TextView) ban.findViewById(R.id.viewItem);
            viewItem.setText(itemsTexts[i]);
            FrameLayout.LayoutParams itemParam = (FrameLayout.LayoutParams) ban.getLayoutParams();
            itemParam.leftMargin = parms[i][0];
            itemParam.topMargin = parms[i][1];
            ban.setLayoutParams(itemParam);
            ConstraintLayout.LayoutParams itemLParam = (ConstraintLayout.LayoutParams) viewItem.getLayoutParams();
            itemLParam.width = itemWidths[i];
            viewItem.setLayoutParams(itemLParam);
        }
        // addressTopMargin (100 dp down) lies between the two chip rows (30 and 140 dp down), so
        // the label heads the restored province and city chips.
        examRegionLabel.setVisibility(View.VISIBLE);
    }

    public final void setInfoVisible(boolean visible) {
        if (visible) {
            viewInfoOuter.setVisibility(View.VISIBLE);
        } else {
            viewInfoOuter.setVisibility(View.GONE);
        }
    }

    public final void showDefaultExamDirection() {
        List<TargetType> targetTypes = (List<TargetType>) SpCache.get("sp_name_zhaojiao", "sp_zj_key_exam_directions", new TypeToken<List<TargetType>>() {
        }.getType());
        // Without cached directions, nothing is shown and schools are not loaded, which leaves
        // examDirectId at 0.
        if (targetTypes == null) {
            return;
        }
        String itemsText = null;
        // The loop does not break, so with duplicate keys the last match's fullName is used. With
        // no match, itemsText stays null and the chip shows no text.
        for (TargetType type : targetTypes) {
            if (type.key == examDirectionDefault) {
                itemsText = type.fullName;
            }
        }


        TextView dummyView = new TextView(this);
        ViewGroup container = ensureOverlay();
        // Key 1 is the direction chip, so its delete button calls removeSelection(1), which
        // reloads the direction grid.
        View ban = createChoiceView(container, dummyView, 1);
        TextView viewItem = (TextView) ban.findViewById(R.id.viewItem);
        viewItem.setText(itemsText);
        FrameLayout.LayoutParams itemParam = (FrameLayout.LayoutParams) ban.getLayoutParams();
        itemParam.leftMargin = DimenUtil.dp2px(20);
        itemParam.topMargin = firstRowTop;
        ban.setLayoutParams(itemParam);
        ConstraintLayout.LayoutParams itemLp = (ConstraintLayout.LayoutParams) viewItem.getLayoutParams();
        itemLp.width = DimenUtil.dp2px(160);
        viewItem.setLayoutParams(itemLp);


        examRegionLabel.setVisibility(View.GONE);
        examDirectId = examDirectionDefault;
        // Needed because this runs from initFromCache, before initData assigns viewModel. initData
        // later receives the same instance.
        viewModel = new ViewModelProvider(this).get(StudyTargetSetViewModel.class);
        loadSchools();
    }

    public final void bindListeners() {
        backLeftView.setOnClickListener(this);
        viewConfirm.setOnClickListener(this);

        // A direction tap stores the key, flies a chip to slot 1, loads schools and hides the
        // grid. No end listener is passed here, unlike the school and subject taps.
        targetAdapter.onItemClickListener = new OnItemClickListener<TargetType>() {
            @Override
            public void onItemClick(int postion, TargetType data, View view) {
                examDirectId = data.key;
                animateChoice(view, DimenUtil.dp2px(20), firstRowTop, DimenUtil.dp2px(160), itemViewIds[0]);
                loadSchools();
                viewTargetGroup.setVisibility(View.GONE);
            }
        };
        schoolAdapter.onSchoolClickListener = new OnItemClickListener<TargetSchool>() {
            @Override
            public void onItemClick(int postion, TargetSchool data, View view) {
                schoolSectionId = data.id;
                // No load starts in this handler. What follows a school tap is left to
                // SchoolAnimationListener, which receives this activity.
                animateChoiceTo(view, DimenUtil.dp2px(200), firstRowTop, DimenUtil.dp2px(66), itemViewIds[1], new SchoolAnimationListener(StudyTargetSetActivity.this));
                viewSchoolGroup.setVisibility(View.GONE);
            }
        };
        subjectAdapter.onSubjectClickListener = new OnItemClickListener<TargetSubject>() {
            @Override
            public void onItemClick(int postion, TargetSubject data, View view) {
                subjectId = data.id;
                // As with schools, the next step after a subject tap is left to
                // SubjectAnimationListener.
                animateChoiceTo(view, DimenUtil.dp2px(288), firstRowTop, DimenUtil.dp2px(66), itemViewIds[2], new SubjectAnimationListener(StudyTargetSetActivity.this));
                viewSubjectGroup.setVisibility(View.GONE);
            }
        };
        provinceAdapter.listener = new OnItemClickListener<AreaBean>() {
            @Override
            public void onItemClick(int postion, AreaBean data, View view) {
                provinceId = data.provinceId;
                // Province and city chips keep the width of the tapped view rather than a fixed
                // width.
                animateChoice(view, DimenUtil.dp2px(20), secondRowTop, view.getWidth(), itemViewIds[3]);
                examRegionLabel.setVisibility(View.VISIBLE);
                viewProvinceGroup.setVisibility(View.GONE);
                // loadCitiesOf answers the value 4012 locally and requests cities for any other
                // province.
                loadCitiesOf();
            }
        };
        cityAdapter.listener = new OnItemClickListener<AreaCityBean>() {
            @Override
            public void onItemClick(int postion, AreaCityBean data, View view) {
                cityId = data.cityId;
                animateChoice(view, DimenUtil.dp2px(140), secondRowTop, view.getWidth(), itemViewIds[4]);
                viewCityGroup.setVisibility(View.GONE);
                viewBottomBar.setVisibility(View.VISIBLE);
            }
        };
        // A successful save posts TargetChangedEvent. This activity's own subscription from
        // initData then finishes it.
        areaCityViewModel.targetConfigs.observe(this, new Observer<Resource<UserTargetConfigs>>() {
            @Override
            public void onChanged(Resource<UserTargetConfigs> resource) {
                if (resource.status == Status.Start) {
                    showLoadingDialog();
                } else if (resource.status == Status.Error) {
                    hideLoadingDialog();
                } else if (resource.status == Status.Success) {
                    hideLoadingDialog();
                    RxEventBus.getInstance().post(new TargetChangedEvent());
                }
            }
        });
    }

    public final void confirmSelection() {
        // Names are read from the chip texts rather than from the adapters. A chip rebuilt by
        // restoreSelections therefore supplies the same name it was cached with.
        View itemView = selectedItemViews.get(itemViewIds[0]);
        if (itemView != null) {
            configDetail.examDirectionName = ((TextView) itemView.findViewById(R.id.viewItem)).getText().toString();
        }
        itemView = selectedItemViews.get(itemViewIds[1]);
        if (itemView != null) {
            configDetail.schoolSectionName = ((TextView) itemView.findViewById(R.id.viewItem)).getText().toString();
        }
        itemView = selectedItemViews.get(itemViewIds[2]);
        if (itemView != null) {
            configDetail.subjectName = ((TextView) itemView.findViewById(R.id.viewItem)).getText().toString();
        } else {
            // No subject chip means the step was skipped or its chip deleted, so both the name and
            // the id are cleared. For other steps, a missing chip leaves the previous name in
            // configDetail.
            configDetail.subjectName = null;
            subjectId = 0;
        }
        itemView = selectedItemViews.get(itemViewIds[3]);
        if (itemView != null) {
            configDetail.provinceName = ((TextView) itemView.findViewById(R.id.viewItem)).getText().toString();
        }
        itemView = selectedItemViews.get(itemViewIds[4]);
        if (itemView != null) {
            configDetail.cityName = ((TextView) itemView.findViewById(R.id.viewItem)).getText().toString();
        }
        // The ids are narrowed from long to int, so a value outside the int range would wrap.
        configDetail.examDirect = (int) examDirectId;

        configDetail.schoolSection = (int) schoolSectionId;
        configDetail.subject = (int) subjectId;
        configDetail.provinceId = (int) provinceId;
        configDetail.cityId = (int) cityId;
        // 存入本地缓存
        if (commitType != commitTypeSubmit) {
            // Submit mode leaves the cache alone. Any other commitType overwrites the cached
            // detail before the request is sent.
            SpCache.put("sp_name_zhaojiao", "sp_zj_key_config_detail", configDetail);
        }
        // isNationwide is 1 only for province value 4012, which loadCitiesOf also handles
        // separately. It is sent only on the save path.
        if (provinceId == 4012) {// 国家
            isNationwide = 1;
        } else {
            isNationwide = 0;
        }
        if (commitType == commitTypeSubmit) {

            // Submit mode asks for course info with direction, school section, province and
            // subject, in that order; the city is not sent.
            QuizApi.getInstance().getCourseInfos(
                    examDirectId, schoolSectionId, provinceId, subjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        // The progress dialog from DialogManager is shown on subscribe and
                        // dismissed in onAfterResult.
                        DialogManager dialogManager = getDialogManager();
                        getActivity();
                        dialogManager.showProgress(StudyTargetSetActivity.this, "");
                    })
                    .subscribe(new ApiObserverCommon<BaseRsp<List<TargetSubject>>>(this) {
                        @Override
                        public void onAfterResult() {
                            super.onAfterResult();
                            getDialogManager().dismissProgress();
                        }

                        @Override
                        public void onSuccess(BaseRsp<List<TargetSubject>> baseRsp) {
                            // The caller receives the course list and the two names under these
                            // extra keys, and the screen then closes with RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("coureInfos", (Serializable) baseRsp.getData());
                            intent.putExtra("examDirectName", configDetail.examDirectionName);
                            intent.putExtra("schoolSectionName", configDetail.schoolSectionName);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
        } else {
            // The states of this request come back through the targetConfigs observer set in
            // bindListeners. The two names are cached immediately, without waiting for the request
            // to finish.
            areaCityViewModel.fetchTargetConfig(examDirectId, schoolSectionId, subjectId, provinceId, cityId, isNationwide, configDetail.provinceName, configDetail.cityName);
            SpCache.put("sp_name_zhaojiao", "sp_zj_key_examdirection_name", configDetail.examDirectionName);
            SpCache.put("sp_name_zhaojiao", "sp_zj_key_schoolsection_name", configDetail.schoolSectionName);
        }

    }

    // The dialog is created once and reused. The isShowing check stops back-to-back Start states
    // from several LiveData sources from opening it twice.
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getDialogManager(), null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // Has no effect when no dialog has been created yet or it is not showing, so an Error that
    // arrives before any Start changes nothing.
    public final void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    // The chip is already placed at from, so translation runs from 0 to the offset. For example,
    // from (40, 500) to (20, 270) moves it by -20 and -230. Alpha fades in from 0, and the width
    // of viewItem goes from fromWidth to toWidth over the same 300 ms.
    public final void animateViewTo(final View itemView, final int[] from, final int[] to, final int fromWidth, final int toWidth, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemView, "translationX", 0, to[0] - from[0])
                .setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(itemView, "translationY", 0, to[1] - from[1])
                .setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(itemView, "alpha", 0, 1).setDuration(300);
        ValueAnimator animator4 = ObjectAnimator.ofFloat(fromWidth, toWidth).setDuration(300);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View textView = itemView.findViewById(R.id.viewItem);
                // Width is not an animatable view property, so each frame writes the value into
                // viewItem's layout params and requests a new layout.
                textView.getLayoutParams().width = ((Float) animation.getAnimatedValue()).intValue();
                textView.requestLayout();
            }
        });
        set.playTogether(animator1, animator2, animator3, animator4);
        set.start();
        if (listener != null) {
            set.addListener(listener);
        }

    }

    // Same as animateChoiceTo, with no end listener.
    public final void animateChoice(View itemView, int toX, int toY, int toW, int etaId) {
        animateChoiceTo(itemView, toX, toY, toW, etaId, null);
    }

    public final void animateChoiceTo(View itemView, int toX, int toY, int toW, int etaId, Animator.AnimatorListener listener) {
        // The source location is read before the chip exists. ban is null when the tapped view is
        // not a TextView, and then nothing animates and no chip is stored.
        int[] from = getScreenLocation(itemView);
        ViewGroup container = ensureOverlay();
        View ban = createChoiceView(container, itemView, etaId);
        if (ban == null) {
            return;
        }
        int[] to = new int[]{toX, toY};
        animateViewTo(ban, from, to, itemView.getWidth(), toW, listener);
    }

    public final ViewGroup ensureOverlay() {
        if (overlayLayout == null) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            overlayLayout = new FrameLayout(this);
            // -1 is MATCH_PARENT on both sides, so the overlay spans the decor view and its
            // children's margins line up with window coordinates.
            overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            decorView.addView(overlayLayout);
            examRegionLabel = new TextView(this);
            examRegionLabel.setId(R.id.address);
            // The label is built once, along with the overlay, and starts GONE. Each step then
            // shows or hides it.
            examRegionLabel.setText("报考地区");
            examRegionLabel.setTextColor(getResources().getColor(R.color.black_default));
            examRegionLabel.setTextSize(17f);
            examRegionLabel.setVisibility(View.GONE);
            // -2 is WRAP_CONTENT. The label is centred horizontally at addressTopMargin.
            FrameLayout.LayoutParams addressParam = new FrameLayout.LayoutParams(-2, -2);
            addressParam.gravity = Gravity.CENTER_HORIZONTAL;
            addressParam.topMargin = addressTopMargin;
            overlayLayout.addView(examRegionLabel, addressParam);
        }
        return overlayLayout;
    }

    // Although named for the screen, this returns window coordinates from getLocationInWindow,
    // which match margins inside the overlay.
    public final int[] getScreenLocation(View itemView) {
        int[] ret = new int[2];
        itemView.getLocationInWindow(ret);
        return ret;
    }

    public final View createChoiceView(ViewGroup container, View itemView, int cancelId) {
        if (itemView instanceof TextView) {
            int[] fromLocal = getScreenLocation(itemView);
            // Passing container to inflate without attaching gives ban FrameLayout.LayoutParams,
            // and the cast below relies on that.
            View ban = LayoutInflater.from(this).inflate(R.layout.account_area_item_choose_action, container, false);
            TextView textView = (TextView) ban.findViewById(R.id.viewItem);
            textView.setText(((TextView) itemView).getText());
            // The chip starts at the source view's window position and width, styled as selected,
            // so that animateViewTo can move it from there to its slot.
            container.addView(ban);
            textView.setBackgroundResource(R.drawable.account_bg_round_3c7cfc);
            textView.setTextColor(getResources().getColor(R.color.account_3C7CFC));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // 设置原View的位置
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) ban.getLayoutParams();
            frameLayoutParams.leftMargin = fromLocal[0];
            frameLayoutParams.topMargin = fromLocal[1];
            ban.setLayoutParams(frameLayoutParams);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = itemView.getWidth();
            textView.setLayoutParams(layoutParams);
            // The delete button passes this chip's key to removeSelection, which rolls back this
            // step and any steps after it.
            ban.findViewById(R.id.viewDelete).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    removeSelection(cancelId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            selectedItemViews.put(cancelId, ban);
            return ban;
        }
        return null;
    }


    public final void removeSelection(int cancelId) {
        // Without an overlay there are no chips. examRegionLabel, which hideAllGroups uses, does
        // not exist yet either.
        if (overlayLayout == null) {
            return;
        }

        if (cancelId == 1) { // 取消考试方向
            hideAllGroups();
            viewModel.loadTargetTypes();
            // Indexes below length - 2, that is keys 1 to 3, have their chips removed. The
            // province and city chips are only hidden and stay in the map, with provinceId and
            // cityId kept, so the areas observer can show them again if the province is still
            // offered.
            for (int i = 0; i < itemViewIds.length; i++) {
                View itemView = selectedItemViews.get(itemViewIds[i]);
                if (itemView != null) {
                    if (i < itemViewIds.length - 2) {
                        overlayLayout.removeView(itemView);
                        selectedItemViews.remove(itemViewIds[i]);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (cancelId == 2) {// 取消学段
            hideAllGroups();
            // Rolls back from the school step with the same split, starting at index 1.
            viewModel.loadSchools(examDirectId);

            for (int i = 1; i < itemViewIds.length; i++) {
                View itemView = selectedItemViews.get(itemViewIds[i]);
                if (itemView != null) {
                    if (i < itemViewIds.length - 2) {
                        overlayLayout.removeView(itemView);
                        selectedItemViews.remove(itemViewIds[i]);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (cancelId == 3) {// 取消卷类
            hideAllGroups();
            // Subjects reload for the kept school section and province. Only the subject chip is
            // removed, while the province and city chips are hidden.
            viewModel.loadSubjects(schoolSectionId, provinceId);
            for (int i = 2; i < itemViewIds.length; i++) {
                View itemView = selectedItemViews.get(itemViewIds[i]);
                if (itemView != null) {
                    if (i < itemViewIds.length - 2) {
                        overlayLayout.removeView(itemView);
                        selectedItemViews.remove(itemViewIds[i]);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (cancelId == 4) {// 取消省份,清空省，市
            hideAllGroups();
            // Province and city ids are cleared and both chips removed, so the areas observer
            // finds no kept province to restore.
            provinceId = 0;
            cityId = 0;
            viewModel.loadAreas(examDirectId);
            for (int i = 3; i < itemViewIds.length; i++) {
                View itemView = selectedItemViews.get(itemViewIds[i]);
                if (itemView != null) {
                    overlayLayout.removeView(itemView);
                    selectedItemViews.remove(itemViewIds[i]);
                }
            }
        } else if (cancelId == 5) {// 取消市单元
            hideAllGroups();
            cityId = 0;
            // The label stays visible because the province chip remains while a city is picked
            // again.
            examRegionLabel.setVisibility(View.VISIBLE);
            loadCitiesOf();
            View itemView = selectedItemViews.get(itemViewIds[itemViewIds.length - 1]);
            if (itemView != null) {
                overlayLayout.removeView(itemView);
                selectedItemViews.remove(itemViewIds[itemViewIds.length - 1]);

            }
        }
    }

    public final void loadProvinces() {
        viewModel.loadAreas(examDirectId);
    }

    // For province value 4012, no request is made. A single city with cityId and provinceId both
    // set to 4012 and the name 全国 is set directly on the cities LiveData, so the city observer
    // shows one choice.
    public final void loadCitiesOf() {
        if (provinceId == 4012) {
            List<AreaCityBean> areaCityBeans = new ArrayList<>();
            AreaCityBean areaCityBean = new AreaCityBean();
            areaCityBean.cityId = areaCityBean.provinceId = provinceId;
            areaCityBean.name = "全国";
            areaCityBeans.add(areaCityBean);
            areaCityViewModel.cities.setValue(Resource.success(areaCityBeans));
        } else {
            areaCityViewModel.loadCities(provinceId);
        }
    }

    public final void loadSchools() {
        viewModel.loadSchools(examDirectId);
    }

    public final void loadSubjects() {
        viewModel.loadSubjects(schoolSectionId, provinceId);
    }

    // Hides every list and the confirm bar before a rollback reloads one step. examRegionLabel
    // must already exist, which removeSelection ensures by returning when overlayLayout is null.
    public final void hideAllGroups() {
        viewTargetGroup.setVisibility(View.GONE);
        viewSchoolGroup.setVisibility(View.GONE);
        viewSubjectGroup.setVisibility(View.GONE);
        viewProvinceGroup.setVisibility(View.GONE);
        viewCityGroup.setVisibility(View.GONE);
        viewBottomBar.setVisibility(View.GONE);
        examRegionLabel.setVisibility(View.GONE);
    }

    // Read in the areas observer and compared against from. Being static, its value is shared by
    // every instance of this screen.
    public static int countryFromType;

}
