/*
 * Binds a list of AdvertisementItem objects to RecyclerView rows, each showing a title, a
 * description and an optional image that Picasso loads from the item's URL. The caller supplies
 * the list and an AdvertisementClickListener. getItemCount and onBindViewHolder both read the
 * caller's list directly. Tapping a row's backLayout reports that row's bound position back
 * through the listener, so the caller can look the item up in its own list.
 */
package mn.xashaa.mnxashaamath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mn.xashaa.mnxashaamath.AdvertisementItem;
import mn.xashaa.mnxashaamath.R;

public class AdvertisementAdapter extends RecyclerView.Adapter<AdvertisementAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<AdvertisementItem> advertisementItemList;
    private AdvertisementClickListener advertisementClickListener;

    public AdvertisementAdapter(Context context, ArrayList<AdvertisementItem> advertisementItemList, AdvertisementClickListener advertisementClickListener) {
        this.context = context;
        this.advertisementItemList = advertisementItemList;
        this.advertisementClickListener = advertisementClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_advertisement_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AdvertisementItem advertisementItem = advertisementItemList.get(position);

        holder.titleTextView.setText(advertisementItem.getTitle());
        holder.descriptionTextView.setText(advertisementItem.getDescription());

        // An empty URL hides the image entirely. getImageURL must not return null, since length()
        // is called on it. Both branches set visibility because holders are recycled, and a row
        // reused from one that had an image would otherwise keep its old state.
        if (advertisementItem.getImageURL().length() == 0) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);

            Picasso.with(context)
                    .load(advertisementItem.getImageURL())
                    .into(holder.imageView);
        }

        //click event
        holder.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the listener gets the index
                // the row had at that bind.
                advertisementClickListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return advertisementItemList.size();
    }

    /**
     * Receives the adapter position of the tapped advertisement row.
     */
    public interface AdvertisementClickListener {
        void click(int position);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView, descriptionTextView;
        public ImageView imageView;
        public LinearLayout backLayout;

        public MyViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageView);
            titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            descriptionTextView = (TextView) view.findViewById(R.id.descriptionTextView);
            backLayout = (LinearLayout) view.findViewById(R.id.backLayout);
        }
    }
}
