/*
 * Shows one column's page. The pager of its article pages is set up at once from columnId, while
 * the column's details load in the background and fill the header. loadColumn requests the column
 * on an IO thread and treats a response whose code is not 1, or whose data is null, as a failure.
 * Every failure shows a toast that the column does not exist and closes the page. renderColumn
 * keeps the column in columnInfo and writes its name, counts and follow state into the header's
 * text views.
 */
package com.vallenix.android.moment.article.homepage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.ColumnPagerAdapter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;

/**
 * A column's home: its name, fans and articles in the header, and its article pages below.
 */
@Route("/{device}/column/article_list/page")
public class ColumnHomeActivity extends BaseActivity {

    /**
     * onCreate reads this to build the pager, and loadColumn reads it for its request; if it is
     * never set it stays 0.
     */
    @RequestParam
    public int columnId;

    public ViewPager viewPager;
    public ColumnInfo columnInfo;

    @Override
    public int getLayoutId() {
        return R.layout.moment_column_home_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the page is already finishing after the base onCreate, the view setup and the network
        // request are both skipped.
        if (isFinishing()) {
            return;
        }
        viewPager = findViewById(R.id.view_pager);
        // The adapter is built before the column loads, so the article pages can appear while the
        // header is still empty.
        viewPager.setAdapter(createFragmentAdapter(getSupportFragmentManager(), columnId));
        loadColumn();
    }

    /** The column's pages of articles; pages may supply their own. */
    @NonNull
    public ColumnPagerAdapter createFragmentAdapter(FragmentManager fm, int columnId) {
        return new ColumnPagerAdapter(fm, columnId);
    }

    public void loadColumn() {
        MomentApi.getInstance().getColumn(columnId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<ColumnInfo>>() {
                    @Override
                    public void onSuccess(BaseRsp<ColumnInfo> rsp) {
                        // Only code 1 with data counts as success. Any other response is routed
                        // through onFailed, so both paths share the toast and the finish.
                        if (rsp.getCode() != 1 || rsp.getData() == null) {
                            onFailed(new ApiException("Error rsponse code:" + rsp.getCode()));
                            return;
                        }
                        renderColumn(rsp.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // The observer's default failure handling runs before this page adds its
                        // own message and closes.
                        super.onFailed(e);
                        ToastUtils.showShort("专栏不存在");
                        finish();
                    }
                });
    }

    public void renderColumn(ColumnInfo columnInfo) {
        // Stays null until a load succeeds; after that it holds the last rendered column.
        this.columnInfo = columnInfo;
        ((TextView) findViewById(R.id.column_name)).setText(columnInfo.getName());
        ((TextView) findViewById(R.id.fan_count)).setText(String.valueOf(columnInfo.getFanNum()));
        ((TextView) findViewById(R.id.article_count)).setText(String.valueOf(columnInfo.getArticleNum()));
        ((TextView) findViewById(R.id.follow_button)).setText(columnInfo.isFollowed() ? "已关注" : "关注");
    }
}
