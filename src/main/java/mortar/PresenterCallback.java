/*
 * Relays a bundle service's callbacks to one BasePresenter; restores reach onLoad only while a
 * view is held and not yet loaded.
 */
package mortar;

import android.os.Bundle;

import mortar.bundler.ServiceCallback;

class PresenterCallback implements ServiceCallback {
    final BasePresenter presenter;

    PresenterCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getName() {
        return presenter.getName();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRestore(Bundle savedInstanceState) {
        // The loaded flag is set before onLoad, so later restores skip it until dropView clears
        // the flag.
        if (presenter.hasView() && !presenter.loaded)
        {
            presenter.loaded = true;
            presenter.onLoad(savedInstanceState);
        }
    }

    @Override
    public void onEnter(MortarScope scope) {
        presenter.onEnter(scope);
    }

}
