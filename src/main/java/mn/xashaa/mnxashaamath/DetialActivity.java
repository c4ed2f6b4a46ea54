/*
 * Shows one advertisement on its own screen. It reads the AdvertisementItem passed as the "ITEM"
 * extra and writes its title into two text views and its description into a third. It loads the
 * item's image with Picasso when an image URL is present, and the back button closes the screen.
 */
package mn.xashaa.mnxashaamath;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class DetialActivity extends AppCompatActivity {
    private AdvertisementItem advertisementItem;

    private TextView titleTextView1;

    private TextView descTextView;
    private TextView titleTextView2;

    private ImageView imageViewUrl;
    private ImageButton backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        // The item must arrive as a Serializable under the "ITEM" key, as FragmentViewPagerHome
        // puts it there, and the cast assumes that type.
        advertisementItem = ((AdvertisementItem) this.getIntent().getExtras().getSerializable("ITEM"));

        titleTextView1 = (TextView)findViewById(R.id.textDetail);
        titleTextView1.setText(advertisementItem.getTitle());

        descTextView = (TextView)findViewById(R.id.descTextView);
        descTextView.setText(advertisementItem.getDescription());

        titleTextView2 = (TextView)findViewById(R.id.titleTextView);
        titleTextView2.setText(advertisementItem.getTitle());

        imageViewUrl = (ImageView)findViewById(R.id.imageDetail);

        // An empty URL skips the Picasso call, so the image view keeps whatever its layout gives
        // it.
        if (advertisementItem.getImageURL().length() > 0) {
            Picasso.with(this).load(advertisementItem.getImageURL()).into(imageViewUrl);
        }

        backButton = (ImageButton)findViewById(R.id.backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen started this one.
                DetialActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
