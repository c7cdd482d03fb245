// Stand-in for the Umeng feedback SDK's FeedbackAgent: it opens the stand-in feedback screen.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    public void closeAudioFeedback() {
        // The stand-in screen has no voice messages, so there is nothing to turn off.
    }
}
