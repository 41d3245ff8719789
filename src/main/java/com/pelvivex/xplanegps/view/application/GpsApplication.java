/*
 * Initialises AppInjector when the process starts. Android runs Application.onCreate before any
 * activity or service is created, so their getComponent calls find the component ready.
 */
package com.pelvivex.xplanegps.view.application;

import android.app.Application;

import com.pelvivex.xplanegps.di.AppInjector;

/**
 * The app's start: builds the component that injects the activities, fragments and service.
 */
public final class GpsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInjector.INSTANCE.init(this);
    }
}
