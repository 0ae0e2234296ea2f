/*
 * Binds a list screen layout. It has a content container, a floating action button, a linear
 * progress indicator, an InfiniteRecyclerView, an empty-state layout and a TickerView counter.
 * inflate creates the view tree, with the one-argument form passing no parent, and delegates to
 * bind. bind resolves the six children in sequence, and a single missing child aborts the whole
 * binding with an exception naming it. Once built, the binding exposes each child as a final
 * public field, alongside the root returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.robinhood.ticker.TickerView;

import kr.pelvara.common.widget.view.InfiniteRecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class ListWithFabBinding implements ViewBinding {
    private final RelativeLayout root;
    /**
     * emptyLayout is a child RelativeLayout found by ID, distinct from the private root, which is
     * also a RelativeLayout.
     */
    public final RelativeLayout emptyLayout;
    public final LinearLayoutCompat contentLayout;
    public final FloatingActionButton fab;
    public final LinearProgressIndicator progress;
    public final InfiniteRecyclerView list;
    public final TickerView counter;

    /**
     * The constructor takes emptyLayout after list, while the fields declare it before
     * contentLayout; bind passes arguments in constructor order.
     */
    private ListWithFabBinding(RelativeLayout root, LinearLayoutCompat contentLayout, FloatingActionButton fab, LinearProgressIndicator progress, InfiniteRecyclerView list, RelativeLayout emptyLayout, TickerView counter) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.fab = fab;
        this.progress = progress;
        this.list = list;
        this.emptyLayout = emptyLayout;
        this.counter = counter;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the view is neither attached nor given parent-derived layout
     * parameters.
     */
    public static ListWithFabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListWithFabBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // inflate always passes false so attachment is controlled only by the addView call below;
        // a null group with attachToParent true throws there.
        final View view = inflater.inflate(ResourceIdsPrimary.listWithFab, group, false);
        if (attachToParent) group.addView(view);
        return bind(view);
    }

    public static ListWithFabBinding bind(View view) {
        // The lookup order is content, fab, progress, list, emptyLayout, counter. resId tracks the
        // current step so the error message identifies where the chain broke.
        int resId = ResourceIds.content;
        final LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, resId);
        if (contentLayout != null) {
            resId = ResourceIds.fab;
            final FloatingActionButton fabButton = (FloatingActionButton) ViewBindings.findChildViewById(view, resId);
            if (fabButton != null) {
                resId = ResourceIds.progress;
                final LinearProgressIndicator progressView = (LinearProgressIndicator) ViewBindings.findChildViewById(view, resId);
                if (progressView != null) {
                    resId = ResourceIds.list;
                    final InfiniteRecyclerView recyclerView = (InfiniteRecyclerView) ViewBindings.findChildViewById(view, resId);
                    if (recyclerView != null) {
                        resId = ResourceIds.emptyLayout;
                        final RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, resId);
                        if (emptyLayout != null) {
                            resId = ResourceIds.counter;
                            final TickerView counterView = (TickerView) ViewBindings.findChildViewById(view, resId);
                            // Only with all six children non-null is the root cast to
                            // RelativeLayout and the binding constructed.
                            if (counterView != null)
                                return new ListWithFabBinding((RelativeLayout) view, contentLayout, fabButton, progressView, recyclerView, emptyLayout, counterView);
                        }
                    }
                }
            }
        }

        // getResourceName resolves the ID left in resId to its resource name for the
        // NullPointerException text.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
