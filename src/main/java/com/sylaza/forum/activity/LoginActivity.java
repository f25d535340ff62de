package com.sylaza.forum.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylaza.forum.R;
import com.sylaza.forum.fragment.LoginWxFragment;

/**
 * The launcher: hosts the login fragments in one container.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Intent extra that picks the login style; without it the login_style setting applies.
     */
    public static final String EXTRA_LOGIN_STYLE = "login_style";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, LoginWxFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    /**
     * "1" is the plain layout; any other value the layout with a background.
     */
    public static String getLoginStyle(Activity activity) {
        String style = activity.getIntent().getStringExtra(EXTRA_LOGIN_STYLE);
        return style != null ? style : activity.getString(R.string.login_style);
    }
}
