/*
 * Screen that lists exam directions and posts the one the user taps. onCreate fills a RecyclerView
 * from UserConfigHelper.getExamDirections() and styles the status bar. Each tap starts an Rx
 * request on the io scheduler and handles it on the main thread, with a progress dialog shown on
 * subscribe. SubjectChooseActivity$1 hides that dialog and finishes the screen on success.
 */
package com.vallenix.android.kjaccount.subject;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kjaccount.databinding.KjaccountActivitySubjectChooseBinding;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.user.TargetType;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import unnamed.SubjectAdapter;
import unnamed.SubjectRequestStarter;
import unnamed.SubjectService;
import unnamed.UserConfigHelper;
import unnamed.WindowStatusBarHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route("/kjaccount/subject")
public class SubjectChooseActivity extends BaseActivity {

    /**
     * This must be filled before onCreate calls setupSubjectList, which reads
     * binding.recyclerView.
     */
    @ViewBinding
    public KjaccountActivitySubjectChooseBinding binding;

    public final void setupSubjectList() {
        List<TargetType> dataList = UserConfigHelper.getExamDirections();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new SubjectAdapter(dataList, item -> {
            // Each tap sends item.key and subscribes a new observer. Taps made while a request is
            // running are not blocked here.
            SubjectService.getInstance().chooseSubject(item.key)
                    .map(new SubjectRequestStarter(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> getDialogManager().showProgress(this, ""))
                    .subscribe(new SubjectChooseActivity$1(this, this));
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupSubjectList();

        WindowStatusBarHelper.setLayoutFullscreen(getWindow());
        WindowStatusBarHelper.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        WindowStatusBarHelper.setDarkStatusIcons(getWindow());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot back out before choosing. Other
        // keys go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
