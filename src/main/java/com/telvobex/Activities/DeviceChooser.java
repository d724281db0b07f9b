/*
 * Shows every theme of the static Theme.themes list as a two-column grid, and a tap opens that
 * theme in ThemeViewActivity.
 */
package com.telvobex.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telvobex.Adapters.ThemeRecyclerViewAdapter;
import com.telvobex.Data.Theme;
import com.telvobex.R;

import java.util.ArrayList;

/**
 * The theme grid: a tap opens that theme in ThemeViewActivity.
 */
public class DeviceChooser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_chooser);
        RecyclerView recyclerView = findViewById(R.id.themesRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ThemeRecyclerViewAdapter adapter = new ThemeRecyclerViewAdapter(this, new ThemeRecyclerViewAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the live Theme.themes, not the adapter's copy, so both must
                // keep the same order for a tap to name the theme shown in that cell; the four
                // trailing arguments are null.
                ThemeViewActivity.openActivity(Theme.themes.get(position), DeviceChooser.this, null, null, null, null);
            }
        });
        // The adapter gets its own list, so themes added to Theme.themes after this line are not
        // part of it.
        adapter.setThemeArrayList(new ArrayList<>(Theme.themes));
        recyclerView.setAdapter(adapter);
    }
}
