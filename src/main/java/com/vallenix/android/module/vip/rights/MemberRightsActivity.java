/*
 * Shows the member centre as a pager of memberships. onCreate sets the title, shows a progress
 * dialog and requests the membership list off the main thread. The observer from
 * createMembersObserver dismisses the dialog on both failure and success. On success it stores the
 * list, builds one page per membership with the intent's extras, jumps to the requested type,
 * marks the data loaded and runs its runnable. A failure leaves members, the pager and dataLoaded
 * untouched.
 */
package com.vallenix.android.module.vip.rights;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

/**
 * The member centre: one page per membership, loaded from the server, opening on the page of
 * the membership type it was asked for (memberType).
 */
public class MemberRightsActivity extends BaseActivity {

    public ViewPager viewPager;

    @RequestParam
    public String pageTitle;
    @RequestParam("memberType")
    public int initMemberType;

    /**
     * Replaced as a whole on success; the adapter reads the same list instance it was given.
     */
    public List<Members> members = new ArrayList<>();
    /** Whether the memberships have been loaded and shown. */
    public boolean dataLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.vip_member_rights_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class finished the activity during onCreate, no views are looked up and no
        // request starts.
        if (isFinishing()) {
            return;
        }
        viewPager = findViewById(R.id.view_pager);
        TextView titleView = findViewById(R.id.member_rights_title);
        // An empty or absent pageTitle falls back to the default title string.
        titleView.setText(TextUtils.isEmpty(pageTitle) ? getString(R.string.vip_member_center) : pageTitle);
        getDialogManager().showProgress(this, "");
        MemberRightsApi.getInstance().listMembers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createMembersObserver(() -> { }));
    }

    /** The observer of the memberships: it fills the pages, then runs runnable. */
    public Observer<BaseRsp<List<Members>>> createMembersObserver(final Runnable runnable) {
        return new ApiObserver<BaseRsp<List<Members>>>(this) {
            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                getDialogManager().dismiss();
            }

            @Override
            public void onSuccess(BaseRsp<List<Members>> responseData) {
                getDialogManager().dismiss();
                // Null data becomes an empty list, so the pager gets zero pages rather than
                // failing.
                members = responseData.getData() != null ? responseData.getData() : new ArrayList<>();
                // Every page gets the same extras: the intent's, or an empty bundle when there are
                // none.
                viewPager.setAdapter(new MembersPagerAdapter(getSupportFragmentManager(), members,
                        getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle()));
                // Runs after setAdapter, since it looks up pages by index in the list just stored.
                selectMemberType(initMemberType);
                // Set before runnable runs, so the runnable already sees the data as loaded.
                dataLoaded = true;
                runnable.run();
            }
        };
    }

    /** Shows the page of this membership type; the current page stays when there is none. */
    public void selectMemberType(int memberType) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getMemberType() == memberType) {
                // The first membership of that type wins, and the page changes without a scroll
                // animation.
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /** One {@link MemberRightsFragment} per membership, each with the page's extras. */
    public static class MembersPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Members> members;
        private final Bundle extras;

        public MembersPagerAdapter(FragmentManager fragmentManager, List<Members> members, Bundle extras) {
            // Only the page in view is resumed; the others are held at most in the started state.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.members = members;
            this.extras = extras;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MemberRightsFragment.create(members.get(position), extras);
        }

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return members.get(position).getTitle();
        }
    }
}
