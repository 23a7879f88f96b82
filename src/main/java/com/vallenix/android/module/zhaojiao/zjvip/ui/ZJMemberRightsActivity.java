/*
 * Shows the member rights pages for the four member routes, keeping only two member types from the
 * list loaded by the inherited screen. The observer built here is the only customised step. On
 * success it dismisses the loading dialog, filters the list, rebuilds the pager, selects the
 * initial type, marks the data as loaded and then runs the caller's runnable. On failure it runs
 * the default failure handling and then only dismisses the dialog, so the runnable is not run.
 */
package com.vallenix.android.module.zhaojiao.zjvip.ui;

import android.os.Bundle;

import com.vallenix.android.module.vip.rights.MemberRightsActivity;
import com.vallenix.android.module.vip.rights.Members;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

@Route(value = {"/member/rights",
                "/{coursePrefix}/member/center",
                "/{coursePrefix2}/member",
                "/member/center"},
        priority = 1)
public class ZJMemberRightsActivity extends MemberRightsActivity {
    @Override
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
                // 只保留会员类型 7 和 8
                List<Members> membersList = new ArrayList<>();
                for(Members member : responseData.getData()){
                    if(member.getMemberType() == 7 || member.getMemberType() == 8){
                        membersList.add(member);
                    }
                }
                // The filtered list replaces the inherited members field before the adapter is
                // built, so the pager and selectMemberType see only the kept types.
                members = membersList;
                viewPager.setAdapter(
                        new MemberRightsActivity.MembersPagerAdapter(
                                getSupportFragmentManager(),
                                members,
                                getIntent() != null ? getIntent().getExtras() : new Bundle()
                        )
                );
                selectMemberType(initMemberType);
                // dataLoaded is set before the runnable runs, so the callback already sees the
                // loaded state.
                dataLoaded = true;
                runnable.run();
            }
        };
    }
}
