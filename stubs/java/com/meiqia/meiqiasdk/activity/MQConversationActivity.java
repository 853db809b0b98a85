// Stand-in for the chat screen of the Meiqia customer-chat SDK (com.meiqia), which no package
// registry serves. It only shows that this is the chat screen.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("chat");
        setContentView(textView);
    }
}
