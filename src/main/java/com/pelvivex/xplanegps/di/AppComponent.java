/*
 * Declares the injection entry points. Each inject overload fills the injected members of one
 * activity, fragment or service from the shared dependency graph.
 */
package com.pelvivex.xplanegps.di;

import com.pelvivex.xplanegps.view.activity.MainActivity;
import com.pelvivex.xplanegps.view.fragment.DataFragment;
import com.pelvivex.xplanegps.view.fragment.InfoFragment;
import com.pelvivex.xplanegps.view.service.DataService;

public interface AppComponent {
    void inject(final MainActivity target);

    void inject(final DataFragment target);

    void inject(final InfoFragment target);

    void inject(final DataService target);
}
