/*
 * Builds a two-tab TabHost whose tab bodies are empty views; the real content is a fragment
 * swapped into fragment_container on each tab change. onCreate injects prefs before reading the
 * saved tab tag and restores that tab. Only then does it attach the change listener and call
 * onTabChanged once itself, so the first fragment is shown exactly once. Every tab change is
 * written back to the preferences, and each resume starts DataService again.
 */
package com.pelvivex.xplanegps.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import com.pelvivex.xplanegps.R;
import com.pelvivex.xplanegps.di.AppInjector;
import com.pelvivex.xplanegps.prefs.Preferences;
import com.pelvivex.xplanegps.view.fragment.DataFragment;
import com.pelvivex.xplanegps.view.fragment.InfoFragment;
import com.pelvivex.xplanegps.view.service.DataService;

import javax.inject.Inject;

/**
 * Shows the Data and Info tabs, keeps the chosen one in the preferences and starts DataService.
 */
public final class MainActivity extends Activity
        implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {
    static final String DATA_TAG = "data";
    static final String INFO_TAG = "info";

    @Inject
    Preferences prefs;

    private TabHost tabHost;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before prefs is read below, because until then the field is null.
        AppInjector.INSTANCE.getComponent().inject(this);
        setContentView(R.layout.activity_main);
        tabHost = findViewById(android.R.id.tabhost);
        // Needed before addTab because this TabHost came from findViewById and not from a
        // TabActivity.
        tabHost.setup();
        addTab(DATA_TAG, R.string.tab_data);
        addTab(INFO_TAG, R.string.tab_info);
        final String tag = prefs.getTabTag();
        // With no stored tag, the Data tab is shown.
        tabHost.setCurrentTabByTag(tag == null ? DATA_TAG : tag);
        tabHost.setOnTabChangedListener(this);
        onTabChanged(tabHost.getCurrentTabTag());
    }

    private void addTab(final String tag, final int label) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on each resume, so settings changed meanwhile take effect.
        startService(new Intent(this, DataService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the settings item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabChanged(final String tag) {
        // Stored so that the next onCreate reopens this tab.
        prefs.setTabTag(tag);
        // Any tag other than DATA_TAG, including null, shows InfoFragment; a new fragment instance
        // is made on every change.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        DATA_TAG.equals(tag) ? new DataFragment() : new InfoFragment())
                .commit();
    }

    @Override
    public View createTabContent(final String tag) {
        // The tabs' content is the fragment below them.
        return new View(this);
    }
}
