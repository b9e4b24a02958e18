// Stand-in for the Zendesk Support SDK (zendesk.core, zendesk.support), which no registry here serves: only
// the members the app calls, written from those callers. It keeps the settings it is given, reaches no
// support desk and sends nothing; its request screen says that support is not available.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The new-request form. Here it shows the subject, tags and attachments it was given and says that
 * no request can be sent, as no support desk can be reached. Declared in the app's manifest.
 */
public class RequestActivity extends Activity {

    public static final String EXTRA_SUBJECT = "extra_request_subject";
    public static final String EXTRA_TAGS = "extra_request_tags";
    public static final String EXTRA_FILES = "extra_request_files";

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        StringBuilder text = new StringBuilder();
        String subject = intent.getStringExtra(EXTRA_SUBJECT);
        if (subject != null) {
            text.append(subject).append("\n\n");
        }
        List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        if (tags != null && !tags.isEmpty()) {
            text.append("Tags: ").append(String.join(", ", tags)).append('\n');
        }
        List<String> files = intent.getStringArrayListExtra(EXTRA_FILES);
        if (files != null && !files.isEmpty()) {
            text.append("Attachments: ").append(String.join(", ", files)).append('\n');
        }
        text.append("\nSupport is not available in this build: no request can be sent.");
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        setContentView(view);
    }

    /** The subject, tags and files of the request that [RequestActivity] opens with. */
    public static class RequestUiConfig {
        public static class Builder {
            private String subject;
            private final ArrayList<String> tags = new ArrayList<>();
            private final ArrayList<String> files = new ArrayList<>();

            public Builder withRequestSubject(String subject) {
                this.subject = subject;
                return this;
            }

            public Builder withTags(List<String> tags) {
                this.tags.addAll(tags);
                return this;
            }

            public Builder withFiles(File... files) {
                for (File file : files) {
                    this.files.add(file.getAbsolutePath());
                }
                return this;
            }

            public Intent intent(Context context) {
                Intent intent = new Intent(context, RequestActivity.class);
                intent.putExtra(EXTRA_SUBJECT, subject);
                intent.putStringArrayListExtra(EXTRA_TAGS, tags);
                intent.putStringArrayListExtra(EXTRA_FILES, files);
                return intent;
            }

            public void show(Context context) {
                Intent intent = intent(context);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
