/*
 * Displays a vertical list of advertisements for one pager tab. newInstance stores the list in the
 * fragment arguments under "ADS", and onCreateView reads it back. onCreateView then builds a
 * RecyclerView with 16dp spacing and an AdvertisementAdapter, and a tap on a row opens
 * DetialActivity with that row's item. changeData lets the owning activity swap the list and ask
 * the adapter to redraw.
 */
package mn.xashaa.mnxashaamath;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import mn.xashaa.mnxashaamath.adapter.AdvertisementAdapter;

public class FragmentViewPagerHome extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<AdvertisementItem> advertisementItems;
    private AdvertisementAdapter advertisementAdapter;
    private SpacesItemDecoration spacesItemDecoration;

    /**
     * The list goes into the arguments Bundle rather than a constructor, because Android restores
     * arguments when it re-creates a fragment.
     */
    public static final FragmentViewPagerHome newInstance(ArrayList<AdvertisementItem> advertisementItems) {
        FragmentViewPagerHome fragment = new FragmentViewPagerHome();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("ADS", advertisementItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager_home, container, false);
        advertisementItems = (ArrayList<AdvertisementItem>) this.getArguments().getSerializable("ADS");

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new SpacesItemDecoration(pxFromDp(16)));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        advertisementAdapter = new AdvertisementAdapter(this.getActivity(), advertisementItems, new AdvertisementAdapter.AdvertisementClickListener() {
            @Override
            public void click(int position) {
                Intent detailIntent = new Intent(FragmentViewPagerHome.this.getActivity(), DetialActivity.class);
                Bundle bundle = new Bundle();
                // The adapter's position indexes this field, so the list the adapter shows and
                // advertisementItems must stay the same list.
                bundle.putSerializable("ITEM", advertisementItems.get(position));
                detailIntent.putExtras(bundle);
                startActivity(detailIntent);
            }
        });
        recyclerView.setAdapter(advertisementAdapter);

        return view;
    }

    /**
     * Scales by screen density and truncates toward zero; for example, 16dp at density 2.0 gives
     * 32 px, and at density 1.5 gives 24 px.
     */
    public int pxFromDp(float dp) {
        return (int) (dp * getActivity().getResources().getDisplayMetrics().density);
    }

    /**
     * Call this only after onCreateView, because advertisementAdapter is null until then.
     */
    public void changeData(ArrayList<AdvertisementItem> advertisementItems) {
        this.advertisementItems = advertisementItems;
        advertisementAdapter.notifyDataSetChanged();
    }
}
