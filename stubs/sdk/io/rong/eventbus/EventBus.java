package io.rong.eventbus;

/** Stand-in for the event bus bundled with Rong IM: hands on to greenrobot's EventBus 2.4. */
public final class EventBus {
    /**
     * This shares greenrobot's default bus, so events also reach greenrobot subscribers, whereas
     * Rong's bundled copy keeps a separate default instance.
     */
    private static final EventBus DEFAULT = new EventBus(de.greenrobot.event.EventBus.getDefault());
    private final de.greenrobot.event.EventBus bus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return bus.removeStickyEvent(eventType);
    }
}
