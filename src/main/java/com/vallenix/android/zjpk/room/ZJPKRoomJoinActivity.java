/*
 * Screen where the user types a room number and taps join to be routed to the friend-room page,
 * with that number passed as the roomId query parameter. If the field is empty, a toast is shown
 * and no navigation happens.
 */
package com.vallenix.android.zjpk.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.zjpk.R;

import unnamed.Router;
import unnamed.ToastHelper;

public class ZJPKRoomJoinActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.zjpk_room_join_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.viewJoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = findViewById(R.id.viewInput);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastHelper.show("请输入房间号");
                } else {
                    // The text is parsed into a long before it goes into the route, so the number
                    // is written in normalized form: for example, "0042" becomes roomId=42.
                    long roomId = Long.parseLong(editText.getText().toString());
                    Router.getInstance().open(ZJPKRoomJoinActivity.this, "/pk/friendRoom?roomId=" + roomId);
                }
            }
        });
    }

}
