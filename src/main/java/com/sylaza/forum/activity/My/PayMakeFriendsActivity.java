package com.sylaza.forum.activity.My;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.sylaza.forum.R;

/**
 * The VIP purchase screen, in its plainest form: it tells what VIP offers; it takes no payment.
 */
public class PayMakeFriendsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.go_open_vip);
        setContentView(text);
    }
}
