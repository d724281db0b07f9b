/*
 * Turns a list of Theme objects into RecyclerView rows. Each row is inflated from
 * theme_item_view_holder and given to a ThemeViewHolder, together with the stored context and
 * click callback. The row is then bound to the Theme at its position. setThemeArrayList must be
 * called before the RecyclerView asks for rows, because getItemCount reads the list's size
 * directly.
 */
package com.telvobex.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvobex.Data.Theme;
import com.telvobex.R;
import com.telvobex.View.ThemeViewHolder;

import java.util.ArrayList;

public class ThemeRecyclerViewAdapter extends RecyclerView.Adapter<ThemeViewHolder>{
    private ArrayList<Theme> themeArrayList;
    private final ClickListener mCallback;
    private Context context;
    public interface ClickListener {
        public void onClick(int id);
    }

    public ThemeRecyclerViewAdapter( Context context,ClickListener clickListener) {
        mCallback = clickListener;
        this.context = context;
    }

    /**
     * The caller's list is held as given, not copied, and no change notification is sent from
     * here.
     */
    public void setThemeArrayList(ArrayList<Theme> themeArrayList) {
        this.themeArrayList = themeArrayList;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.theme_item_view_holder, parent, false);

        return new ThemeViewHolder(view, context, mCallback);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {

            holder.setTheme(themeArrayList.get(position));


    }

    @Override
    public int getItemCount() {
        // Throws on a null list, so a list must be set before the adapter is attached.
        return themeArrayList.size();
    }
}
