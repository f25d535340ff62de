package com.sylaza.forum.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sylaza.forum.R;
import com.sylaza.forum.entity.login.v5_0.BindInfoEntity;

/**
 * Tells the user that the third-party identity in extra "beanData" is already bound to another
 * account.
 */
public class BindExceptionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindInfoEntity bean = (BindInfoEntity) getIntent().getSerializableExtra("beanData");
        TextView text = new TextView(this);
        text.setText(getString(R.string.bind_exception, bean.getThirdPartyType(), bean.getUsername(), bean.getUser_id()));
        setContentView(text);
    }
}
