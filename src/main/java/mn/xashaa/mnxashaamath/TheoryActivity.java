/*
 * Shows one topic page. It takes the NavDrawerItem passed in the launching Intent, displays the
 * item's title and loads the HTML file named by its subName from the app's assets into a WebView.
 * The back button just closes the activity.
 */
package mn.xashaa.mnxashaamath;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class TheoryActivity extends AppCompatActivity {
    private ImageButton backButton;
    private TextView titleTextView;
    private WebView webView;
    private NavDrawerItem navDrawerItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory);
        // The launching Intent must carry the item as a Serializable extra under the key ITEM; the
        // title and page below both come from it.
        navDrawerItem = (NavDrawerItem)getIntent().getExtras().getSerializable("ITEM");

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backButton = (ImageButton) findViewById(R.id.backButton);
        webView = (WebView)findViewById(R.id.webView);

        titleTextView.setText(navDrawerItem.getTitle());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For subName history.htm the page is read from html/history.htm inside the app's assets.
        webView.loadUrl("file:///android_asset/html/" + navDrawerItem.getSubName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
