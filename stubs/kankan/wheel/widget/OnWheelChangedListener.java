// Stand-in for the android-wheel library's OnWheelChangedListener (kankan.wheel.widget), written for this
// project from its call sites: only the members the app calls.
package kankan.wheel.widget;

/** Told when the current item of a {@link WheelView} changes. */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
