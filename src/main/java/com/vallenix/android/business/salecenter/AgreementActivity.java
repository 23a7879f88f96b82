package com.vallenix.android.business.salecenter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.vallenix.android.base.activity.BaseActivity;

/**
 * The purchase agreement page that {@link AgreementUtils#showAgreement} opens: shows the agreement
 * of its "url" extra, under the "title" extra; ticking the box and submitting accepts it
 * (RESULT_OK), back leaves it unsigned.
 */
public class AgreementActivity extends BaseActivity {

    public CheckBox checkBox;
    public View submitView;

    @Override
    public int getLayoutId() {
        return R.layout.pay_agreement_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.pay_agreement_webview)).loadUrl(getIntent().getStringExtra("url"));
        checkBox = findViewById(R.id.pay_agreement_checkbox);
        submitView = findViewById(R.id.pay_agreement_submit);
        submitView.setEnabled(false);
        checkBox.setOnCheckedChangeListener((button, checked) -> submitView.setEnabled(checked));
        submitView.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
