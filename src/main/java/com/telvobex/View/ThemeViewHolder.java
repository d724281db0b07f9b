/*
 * Holds one theme row: setTheme stores the Theme and loads its bg image into the row's ImageView
 * through Picasso, with a placeholder shown meanwhile, and a tap on the row passes the holder's
 * adapter position to the adapter's ClickListener.
 */
package com.telvobex.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telvobex.Adapters.ThemeRecyclerViewAdapter;
import com.telvobex.Data.Theme;
import com.telvobex.R;
import com.squareup.picasso.Picasso;

public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ThemeRecyclerViewAdapter.ClickListener clickListener;

    private Context context;

    private ImageView themeImageView;

    private Theme theme;


    public ThemeViewHolder(View itemView, Context context, ThemeRecyclerViewAdapter.ClickListener clickListener) {
        super(itemView);

        this.context = context;
        this.clickListener = clickListener;
        themeImageView = itemView.findViewById(R.id.themeImageView);

        itemView.setOnClickListener(this);
    }

    public void setTheme(Theme theme) {

        this.theme = theme;

        // fillData reads this.theme, so the field must be set first; binding a recycled holder to
        // another Theme loads that theme's image.
        fillData();
    }

    private void fillData() {
        Picasso.with(context).load(theme.bg).placeholder(R.drawable.profile1).into(themeImageView);
    }

    @Override
    public void onClick(View v) {

        // With a null listener, taps do nothing.
        if (clickListener != null) {
            clickListener.onClick(getAdapterPosition());
        }
    }
}
