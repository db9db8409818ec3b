// Stand-in for androidx.databinding.ObservableField (databinding-runtime is not served).
package androidx.databinding;

/** One observable value; set() notifies (property id 0) only when the value changes. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
