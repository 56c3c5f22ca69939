package kankan.wheel.widget;

/** Stand-in for android-wheel's changed listener (the names the app uses): a(wheel, old item, new item). */
public interface b_2 {
    void a(WheelView wheel, int oldValue, int newValue);
}
