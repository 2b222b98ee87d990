/*
 * Shared checks and minimal Android hosts for the wrapper tests. A test first proves a wrapper
 * object is a peer with assertPeer, then triggers it through the real platform path and expects
 * assertReachesNative's UnsatisfiedLinkError. host, show, recycler and layout build just enough
 * activity, fragment or list around a wrapper for Android to call it. HolderAdapter records the
 * holders it creates so a test can check each one after layout.
 */
package mono.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** What the wrapper tests share: the checks against the runtime stand-in and small Android hosts. */
final class Wrappers {
    private Wrappers() {
    }

    /** The peer's class was registered under a managed type, and the peer was activated as that type. */
    static void assertPeer(Object peer) {
        // The registry is keyed by class, while TypeManager answers for the instance. Equal names
        // mean the object was activated as its class's registered type.
        String type = Runtime.managedTypeOf(peer.getClass());
        assertNotNull(peer.getClass() + " is not registered", type);
        assertEquals(type, TypeManager.managedTypeOf(peer));
    }

    /** The call ends at the unbound native method (the managed side that would answer is not here). */
    static void assertReachesNative(String nativeMethod, ThrowingRunnable call) {
        // Any throwable counts here; the native method name only serves as the failure message.
        Throwable t = assertThrows(nativeMethod, Throwable.class, call);
        // Frameworks and reflection can wrap the error, so the cause chain is followed until an
        // UnsatisfiedLinkError or the root cause is reached.
        while (!(t instanceof UnsatisfiedLinkError) && t.getCause() != null)
            t = t.getCause();
        // The dot and opening parenthesis pin the exact method name. For example, ".n_onCreate("
        // matches a message naming Peer.n_onCreate(Bundle) but not one naming n_onCreateView.
        assertTrue(String.valueOf(t), t instanceof UnsatisfiedLinkError && t.getMessage().contains("." + nativeMethod + "("));
    }

    /** Calls every method of the interfaces that the wrapper classes of listener implement, as their caller does. */
    static void assertEveryCallbackReachesNative(Object listener) {
        List<Class<?>> types = new ArrayList<>();
        // Only classes that list IGCUserPeer among their own interfaces count as wrapper classes.
        // Their other interfaces are the ones whose callbacks get exercised.
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass())
            if (List.of(c.getInterfaces()).contains(IGCUserPeer.class))
                types.addAll(List.of(c.getInterfaces()));
        types.removeIf(t -> t == IGCUserPeer.class);
        // Without this check, a listener with no wrapper class would pass without testing
        // anything.
        assertTrue(!types.isEmpty());
        for (Class<?> type : types) {
            for (Method m : type.getMethods()) {
                Object[] args = new Object[m.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> p = m.getParameterTypes()[i];
                    // Primitive parameters get their zero value, read from a fresh one-element
                    // array (0, false, '\0'); reference parameters get null.
                    args[i] = p.isPrimitive() ? Array.get(Array.newInstance(p, 1), 0) : null;
                }
                assertReachesNative("n_" + m.getName(), () -> {
                    try {
                        m.invoke(listener, args);
                    } catch (InvocationTargetException e) {
                        // Method.invoke wraps the callback's error, so rethrowing the cause hands
                        // the real error to the check.
                        throw e.getCause();
                    }
                });
            }
        }
    }

    static FragmentActivity host() {
        // setup() takes the activity through create, start and resume, so its FragmentManager can
        // commit at once.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Adds the fragment to a new activity's FragmentManager; a dialog fragment is shown. */
    static void show(Fragment fragment) {
        FragmentActivity activity = host();
        // showNow and commitNow both run synchronously, so the fragment's lifecycle callbacks, and
        // any error they throw, happen inside this call.
        if (fragment instanceof DialogFragment)
            ((DialogFragment) fragment).showNow(activity.getSupportFragmentManager(), null);
        else
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Each fragment is created by the wrapper's constructor, activated, and its first forwarded callback reached. */
    static void assertShownReachesNative(String nativeMethod, Fragment... fragments) {
        for (Fragment f : fragments) {
            assertPeer(f);
            // Each fragment gets its own new activity through show.
            assertReachesNative(nativeMethod, () -> show(f));
        }
    }

    static RecyclerView recycler(RecyclerView.LayoutManager layout, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(host());
        view.setLayoutManager(layout != null ? layout : new LinearLayoutManager(view.getContext()));
        view.setAdapter(adapter);
        return view;
    }

    static void layout(View view) {
        // Exact 480 by 800 specs give the view a fixed size without a parent. For a RecyclerView,
        // this layout pass is what creates and binds its items.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Lays out a list whose adapter creates the given wrapper holders, one item each, as the managed adapter does. */
    static List<RecyclerView.ViewHolder> createHolders(List<Function<View, RecyclerView.ViewHolder>> holders) {
        HolderAdapter adapter = new HolderAdapter(holders);
        layout(recycler(null, adapter));
        // With one item per factory, every factory must have produced exactly one holder during
        // layout.
        assertEquals(holders.size(), adapter.created.size());
        for (RecyclerView.ViewHolder h : adapter.created)
            assertPeer(h);
        return adapter.created;
    }

    static final class HolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Function<View, RecyclerView.ViewHolder>> holders;
        final List<RecyclerView.ViewHolder> created = new ArrayList<>();

        HolderAdapter(List<Function<View, RecyclerView.ViewHolder>> holders) {
            this.holders = holders;
        }

        @Override
        public int getItemViewType(int position) {
            // The position doubles as the view type, so onCreateViewHolder receives the factory
            // index. With two factories, position 0 calls holders.get(0) and position 1 calls
            // holders.get(1), and no holder is shared between positions.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder wraps a new, empty FrameLayout.
            RecyclerView.ViewHolder holder = holders.get(viewType).apply(new FrameLayout(parent.getContext()));
            created.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return holders.size();
        }
    }
}
