package kankan.wheel.widget;

/** Stand-in for android-wheel's scrolling listener (the names the app uses): b on start, c on finish. */
public interface d {
    void b(WheelView wheel);

    void c(WheelView wheel);
}
