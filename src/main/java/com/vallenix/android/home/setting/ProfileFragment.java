package com.vallenix.android.home.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.home.setting.data.UserHomeBean;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.wallet.WalletApi;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import unnamed.ActivityResultHost;
import unnamed.IntentResultLauncher;
import unnamed.MultiTypeAdapter;
import unnamed.RequestTag;
import unnamed.UserManager;

/**
 * The profile tab: a list with the user's head first and then the rows a subclass adds in
 * {@link #buildItems()}. The user's order, wallet and coupon entries ({@link #userHome}) load
 * from the server; the list is built again when they arrive and when {@link #needRefresh} is set.
 */
public class ProfileFragment extends FbFragment implements RequestTag, ActivityResultHost {

    public MultiTypeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public final List<Object> items = new ArrayList<>();
    public UserHomeBean userHome;
    public boolean needRefresh;
    public IntentResultLauncher resultLauncher;
    public Disposable loading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result launchers must be registered before the fragment starts.
        resultLauncher = new IntentResultLauncher(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    /** Sets up the adapter and the list; the subclass does it and then calls loadData. */
    public void initViews() {
    }

    /** Adds the rows after the head. */
    public void buildItems() {
    }

    /** Rows that a subclass puts among its own; none here. */
    public void addExtraItems() {
    }

    /** What a tap on the head opens. */
    public void openAccountPage() {
    }

    /**
     * Asks the server for the user's entries. The list is shown at once, and again with the
     * entries when they arrive; a failed request keeps the last entries.
     */
    public void loadData() {
        refreshPage();
        if (loading != null) {
            loading.dispose();
        }
        loading = io.reactivex.Observable.fromCallable(() -> {
                    Response<BaseRsp<UserHomeBean>> response = WalletApi.getInstance().userHome().execute();
                    if (!response.isSuccessful() || response.body() == null
                            || response.body().getData() == null) {
                        throw new IllegalStateException("no user home: " + response.code());
                    }
                    return response.body().getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    userHome = bean;
                    if (isAdded()) {
                        refreshPage();
                    }
                }, Throwable::printStackTrace);
    }

    /** Builds the list again: the head, then the subclass's rows. */
    public void refreshPage() {
        needRefresh = false;
        if (adapter == null) {
            return;
        }
        items.clear();
        UserManager user = UserManager.getInstance();
        String nickname = user.getNickname();
        items.add(new ProfileMeHeaderData(nickname == null || nickname.isEmpty()
                ? "未登录" : nickname, null, 0));
        buildItems();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public Context getHostContext() {
        return getContext();
    }

    public IntentResultLauncher getResultLauncher() {
        return resultLauncher;
    }
}
