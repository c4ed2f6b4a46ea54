/*
 * Builds an expandable navigation drawer list in which each NavDrawerItem becomes a row with a
 * title and an icon. Rows at positions 0, 3 and 12 also show a fixed section header. An item with
 * sub-items holds an inflated list of sub-rows, and tapping it toggles the expanded flag stored on
 * the item itself, so the state outlasts holder recycling. Tapping an item without sub-items hands
 * it to NavigationDrawerListener. Tapping a sub-row starts TheoryActivity with that sub-item under
 * the "ITEM" extra.
 */
package mn.xashaa.mnxashaamath.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mn.xashaa.mnxashaamath.NavDrawerItem;
import mn.xashaa.mnxashaamath.R;
import mn.xashaa.mnxashaamath.TheoryActivity;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MenuViewHolder> {

    /**
     * Starts empty but is replaced by the constructor's list, which all binding and counting read
     * from.
     */
    ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
    /**
     * Grows by one for every holder the RecyclerView creates; nothing in this class removes
     * entries.
     */
    public ArrayList<MenuViewHolder> menuViewHolders = new ArrayList<MenuViewHolder>();
    private LayoutInflater inflater;
    private Context context;
    private NavigationDrawerListener navigationDrawerListener;

    public NavigationDrawerAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, NavigationDrawerListener navigationDrawerListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.navDrawerItems = navDrawerItems;
        this.navigationDrawerListener = navigationDrawerListener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        MenuViewHolder menuViewHolder = new MenuViewHolder(view);
        menuViewHolders.add(menuViewHolder);
        return menuViewHolder;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView;
        LinearLayout headerLinear;
        ImageButton menuImageButton;
        TextView menuTextView;
        LinearLayout subLinear;
        LinearLayout parentLinear;

        public MenuViewHolder(View itemView) {
            super(itemView);
            headerTextView = (TextView) itemView.findViewById(R.id.headerTextView);
            headerLinear = (LinearLayout) itemView.findViewById(R.id.headerLinear);
            menuImageButton = (ImageButton) itemView.findViewById(R.id.menuImageButton);
            menuTextView = (TextView) itemView.findViewById(R.id.menuTextView);
            subLinear = (LinearLayout) itemView.findViewById(R.id.subLinear);
            parentLinear = (LinearLayout) itemView.findViewById(R.id.parentLinear);
        }

        public void setData(final int position) {
            // Section headers sit at the fixed positions 0, 3 and 12, and every other row hides
            // the header. The hide branch is needed because a recycled holder may have shown a
            // header before.
            if (position != 0 && position != 3 && position != 12) {
                headerLinear.setVisibility(View.GONE);
            } else {
                headerLinear.setVisibility(View.VISIBLE);
                if (position == 0) {
                    headerTextView.setText("АПП - ЫН ЦЭС");
                }

                if (position == 3) {
                    headerTextView.setText("ҮНДСЭН ЦЭС");
                }
                if (position == 12) {
                    headerTextView.setText("НЭМЭЛТ ХЭСЭГ");
                }
            }

            menuTextView.setText(navDrawerItems.get(position).getTitle());
            menuImageButton.setImageResource(navDrawerItems.get(position).getLogoID());
            // The tag carries the item so the click handler can read it back from the clicked
            // view.
            parentLinear.setTag(navDrawerItems.get(position));

            //sub menu
            if (navDrawerItems.get(position).getSubItems().size() > 0) {
                // Clears sub-rows left from an earlier bind of this recycled holder, so rebinding
                // does not add duplicates.
                subLinear.removeAllViews();

                for (final NavDrawerItem navDrawerItem : navDrawerItems.get(position).getSubItems()) {
                    View subView = LayoutInflater.from(context).inflate(R.layout.sub_drawer_row, null, false);
                    TextView subMenuTextView = (TextView) subView.findViewById(R.id.subMenuTextView);
                    View subSeperator = subView.findViewById(R.id.subSeperator);

                    subMenuTextView.setText(navDrawerItem.getTitle());

                    // Hides the separator only under the last sub-item. With three sub-items,
                    // indices 0 and 1 show it and index 2 hides it. indexOf returns the first
                    // equal element, so if equal sub-items repeat, all of them get the first one's
                    // index.
                    if (navDrawerItems.get(position).getSubItems().indexOf(navDrawerItem) == navDrawerItems.get(position).getSubItems().size() - 1) {
                        subSeperator.setVisibility(View.GONE);
                    } else {
                        subSeperator.setVisibility(View.VISIBLE);
                    }

                    subLinear.addView(subView);

                    subView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TheoryActivity.class);
                            Bundle bundle = new Bundle();
                            // putSerializable takes the sub-item itself, so TheoryActivity reads
                            // the selected sub-item from the "ITEM" extra.
                            bundle.putSerializable("ITEM", navDrawerItem);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            //show submenu if expanded
            if (navDrawerItems.get(position).isExpanded()) {
                // Restores the expanded state from the item, with a bold title while open, because
                // the holder may have been bound to another item before.
                subLinear.setVisibility(View.VISIBLE);
                menuTextView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                subLinear.setVisibility(View.GONE);
                menuTextView.setTypeface(Typeface.DEFAULT);
            }

            parentLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items with sub-items only expand or collapse in place. The flag on the item
                    // is flipped together with the views so that a later rebind shows the same
                    // state.
                    if (navDrawerItems.get(position).getSubItems().size() > 0) {
                        if (!navDrawerItems.get(position).isExpanded()) {
                            subLinear.setVisibility(View.VISIBLE);
                            navDrawerItems.get(position).setExpanded(true);
                            menuTextView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            subLinear.setVisibility(View.GONE);
                            navDrawerItems.get(position).setExpanded(false);
                            menuTextView.setTypeface(Typeface.DEFAULT);
                        }
                    } else {
                        // The item comes from the tag set during binding, not from the captured
                        // position.
                        NavDrawerItem navDrawerItem = (NavDrawerItem) v.getTag();
                        navigationDrawerListener.click(navDrawerItem);
                    }
                }
            });
        }
    }

    /**
     * Called with the tapped item when a drawer row has no sub-items.
     */
    public interface NavigationDrawerListener {
        void click(NavDrawerItem navDrawerItem);
    }
}
