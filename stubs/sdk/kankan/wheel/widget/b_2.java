package kankan.wheel.widget;

/** Stand-in for android-wheel's changed listener (decompiled names): a(wheel, old item, new item). */
public interface b_2 {
    void a(WheelView wheel, int oldValue, int newValue);
}
