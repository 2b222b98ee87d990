package us.zoom.contactscenter.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one sink or service, in the order they were added. Each read returns a
 * snapshot, so a listener may add or remove listeners while the snapshot is being walked.
 */
public class ListenerList {
    private final CopyOnWriteArrayList<IListener> list = new CopyOnWriteArrayList<>();

    public void add(IListener listener) {
        if (listener != null) {
            list.add(listener);
        }
    }

    public void remove(IListener listener) {
        list.remove(listener);
    }

    public IListener[] getListeners() {
        return list.toArray(new IListener[0]);
    }

    public IListener[] listeners() {
        return getListeners();
    }

    public IListener[] getAll() {
        return getListeners();
    }
}
