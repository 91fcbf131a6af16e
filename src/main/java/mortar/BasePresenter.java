package mortar;

import android.os.Bundle;

import mortar.bundler.BundleService;
import mortar.bundler.ServiceCallback;

/**
 * Presenter that holds one view at a time and registers itself with that
 * view's bundle service; {@link #onLoad} runs once per taken view.
 */
public abstract class BasePresenter {


    /**
     * Name reported by the bundle callback; the class name by default.
     */
    protected String getName() {
        return BasePresenter.this.getClass().getName();
    }


    @SuppressWarnings("unchecked")
    private ServiceCallback callback = new PresenterCallback(this);

    private Object v = null;
    /**
     * Package-private so PresenterCallback can set it; it is reset whenever the held view is
     * dropped.
     */
    boolean loaded;



    // Extension points.
    protected void onEnter(MortarScope scope) {
    }

    protected void onLoad(Bundle savedInstanceState) {
    }

    protected abstract BundleService bundleServiceFor(Object view);

    public final void takeView(Object view) {
        if (view == null) {
            throw new NullPointerException("new view must not be null");
        }
        // Taking the view already held does nothing and does not register a second time.
        if (this.v != view) {
            if (this.v != null) {
                // Dropping the old view first clears loaded, so onLoad can run again for the new
                // view.
                dropView(this.v);
            }
            this.v = view;
            bundleServiceFor(view).register(callback);
        }
    }

    public void dropView(final Object view) {
        if (view == null) {
            throw new NullPointerException("dropped view must not be null");
        }
        // A view other than the one held is ignored.
        if (view == this.v) {
            this.loaded = false;
            this.v = null;
        }
    }

    @SuppressWarnings("unchecked")
    public final Object getView() {
        return v;
    }

    protected final boolean hasView() {
        return v != null;
    }



}
