package com.vallenix.android.common.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.BroadcastConfig;
import unnamed.LoaderConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PageConfig;
import unnamed.ReceiverBuilder;
import unnamed.RequestTag;

/**
 * Base fragment of the app. Its view comes from the first of the view hooks a subclass overrides:
 * {@link #createView}, {@link #createContentView}, {@link #inflateView}, {@link #createFragmentView},
 * {@link #onCreateViewInner} or {@link #onCreateContentView} (each hands on to the next). The local
 * broadcasts a subclass adds in {@link #createPageConfig}/{@link #onCreatePageConfig} or
 * {@link #createBroadcastConfig} are received while the fragment exists; those added with this
 * fragment as receiver arrive in {@link #onBroadcast}.
 */
public class FbFragment extends Fragment implements PageConfig.Receiver, RequestTag, ReceiverBuilder.Callback {

    private PageConfig pageConfig;
    private BroadcastConfig broadcastConfig;
    /**
     * The fragment's helper for dialogs, fragments, local broadcasts and background work, bound to
     * its activity once attached. The fragments reach the one helper under each of the names below.
     */
    public final LoaderConfig loaderConfig = new LoaderConfig();
    public final LoaderConfig contextDelegate = loaderConfig;
    public final LoaderConfig backHandler = loaderConfig;
    public final LoaderConfig lifecycleHelper = loaderConfig;
    public final LoaderConfig controller = loaderConfig;
    public final LoaderConfig host = loaderConfig;
    public final LoaderConfig backPressHandler = loaderConfig;
    private BroadcastReceiver receiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FbActivity) {
            loaderConfig.activity = (FbActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageConfig = createPageConfig();
        pageConfig.attach(requireContext());
        broadcastConfig = createBroadcastConfig();
        broadcastConfig.attach(requireContext());
        receiver = getBroadcastFilter().registerLocal(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view != null) {
            // The fragment's @BindView fields, through its generated X_ViewBinding when it has one,
            // and its @ViewId fields.
            butterknife.ButterKnife.bind(this, view);
            com.vallenix.android.common.annotation.Injector.inject(this, view);
        }
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyTheme();
    }

    @Override
    public void onDestroy() {
        loaderConfig.removeBackPressedListeners();
        if (pageConfig != null) {
            pageConfig.detach(requireContext());
        }
        if (broadcastConfig != null) {
            broadcastConfig.detach(requireContext());
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createFragmentView(inflater, container, savedInstanceState);
    }

    protected View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViewInner(inflater, container, savedInstanceState);
    }

    protected View onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /** The last of the view hooks: no view of its own. */
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected PageConfig createPageConfig() {
        return onCreatePageConfig();
    }

    protected PageConfig onCreatePageConfig() {
        return new PageConfig();
    }

    protected BroadcastConfig createBroadcastConfig() {
        return getEventHandlers();
    }

    /** The local broadcasts this fragment handles, each with its handler; a subclass adds to super's. */
    public BroadcastConfig getEventHandlers() {
        return new BroadcastConfig();
    }

    /**
     * The local broadcasts this fragment listens to, each with its callback (the fragment's own
     * arrive in {@link #onReceive}). A fragment adds to what {@code super} gives in whichever of
     * the three hooks it overrides; each hands on to the next, and the last has none.
     */
    public ReceiverBuilder getBroadcastFilter() {
        return getBroadcastConfig();
    }

    public ReceiverBuilder getBroadcastConfig() {
        return buildOptions();
    }

    public ReceiverBuilder buildOptions() {
        return createReceiverBuilder();
    }

    public ReceiverBuilder createReceiverBuilder() {
        return new ReceiverBuilder();
    }

    /** A local broadcast registered with this fragment as receiver: handed to {@link #onReceive}. */
    @Override
    public void onBroadcast(Intent intent) {
        onReceive(intent);
    }

    /** A local broadcast this fragment registered for; nothing to do here. */
    public void onReceive(Intent intent) {
    }

    /** The page name reported for this fragment: by default the one of {@link #getPageName}. */
    public String getPageId() {
        return getPageName();
    }

    public String getPageName() {
        return onCreatePageName();
    }

    public String onCreatePageName() {
        return getClass().getSimpleName();
    }

    /** Sets up the fragment's views, where the fragment calls it; nothing here. */
    protected void initViews() {
    }

    /** Themes the fragment's views: {@link #applySkin()} unless a fragment says otherwise. */
    public void applyTheme() {
        applySkin();
    }

    /** Themes the fragment's views under its other name; the base has none. */
    public void applySkin() {
    }

    /** Whether the fragment handled the back press itself; by default it does not. */
    public boolean onBackPressed() {
        return false;
    }

    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    public FbActivity getHostActivity() {
        return getFbActivity();
    }

    public DialogManager getDialogManager() {
        return getFbActivity().getDialogManager();
    }

    public unnamed.DialogManager getThemePlugin() {
        return unnamed.DialogManager.getInstance();
    }
}
