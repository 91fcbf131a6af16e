/*
 * Checks that a Mortar presenter calls onLoad once for each view it takes. Taking the same view a
 * second time does not reload it, and dropping the view and taking it again does. The view is a
 * ContextWrapper that answers every getSystemService lookup from a child scope carrying a
 * BundleServiceRunner, so bundleServiceFor can reach that scope's bundle service through the view.
 */
package com.ixravel.batterysaver.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import org.junit.Test;

import mortar.BasePresenter;
import mortar.MortarScope;
import mortar.bundler.BundleService;
import mortar.bundler.BundleServiceRunner;

import static org.junit.Assert.assertEquals;

/**
 * A presenter loads when it takes a view from a scope that runs a bundle service.
 */
public class PresenterScopeTest {

    static class CountingPresenter extends BasePresenter {
        int loads;

        @Override
        protected BundleService bundleServiceFor(Object view) {
            // The cast requires every view to be a Context; getBundleService finds the service
            // through that context's getSystemService.
            return BundleService.getBundleService((Context) view);
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            loads++;
        }
    }

    @Test
    public void onLoadRunsOnceForEachTakenView() {
        final MortarScope root = MortarScope.newRootBuilder().build("root");
        final MortarScope scope = root.builder()
                .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                .build("main");
        Context view = new ContextWrapper(null) {
            @Override
            public Object getSystemService(String name) {
                // Sending every lookup to the scope is what lets the presenter find the
                // BundleServiceRunner registered above; this lookup never touches the null base
                // context.
                return scope.getService(name);
            }
        };
        // Confirms the child scope is registered under its name, so it is live when the presenter
        // reaches it through the view.
        assertEquals(scope, root.getChild("main"));

        CountingPresenter presenter = new CountingPresenter();
        presenter.takeView(view);
        assertEquals(1, presenter.loads);
        // Taking a view that is already taken must not reload it, so the count stays at 1 until
        // the drop below.
        presenter.takeView(view);
        assertEquals(1, presenter.loads);
        presenter.dropView(view);
        presenter.takeView(view);
        assertEquals(2, presenter.loads);
    }
}
