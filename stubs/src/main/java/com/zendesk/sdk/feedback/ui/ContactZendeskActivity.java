// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk), which no registry here serves: only the members the
// app calls, written from those callers. It keeps the settings it is given, reaches no support desk and
// sends nothing; its contact screen says that support is not available.
package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

/**
 * The contact form. Here it shows the request's subject and says that no request can be sent, as
 * no support desk can be reached. Declared in the app's manifest.
 */
public class ContactZendeskActivity extends Activity {

    public static final String EXTRA_SUBJECT = "extra_contact_subject";

    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
        Intent intent = new Intent(context, ContactZendeskActivity.class);
        if (configuration != null) {
            intent.putExtra(EXTRA_SUBJECT, configuration.getRequestSubject());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText((subject != null ? subject + "\n\n" : "")
                + "Support is not available in this build: no request can be sent.");
        setContentView(text);
    }
}
