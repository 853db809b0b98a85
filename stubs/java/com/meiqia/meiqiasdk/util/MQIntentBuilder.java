// Stand-in for the chat-screen intent builder of the Meiqia customer-chat SDK (com.meiqia), which
// no package registry serves.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    /**
     * An Intent that opens the chat screen.
     */
    public Intent build() {
        return new Intent(context, MQConversationActivity.class);
    }
}
