/*
 * Holds the app-wide component in an enum singleton. init must run with a Context before
 * getComponent, which returns null until then, and each init call replaces the component.
 */
package com.pelvivex.xplanegps.di;

import android.content.Context;

public enum  AppInjector {
    INSTANCE;

    private AppComponent component;

    public AppComponent getComponent() {
        return component;
    }
    public void init(final Context context) {
        final AppModule appModule = new AppModule(context);
        component = AppComponentImpl.builder()
                .appModule(appModule)
                .build();
    }
}
