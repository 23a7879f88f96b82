package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** androidx's FragmentTransaction under its short name; hands each step on to the transaction. */
public class bw {

    private final FragmentTransaction transaction;

    public bw(@NonNull FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add into the container */
    public bw b(int containerId, @NonNull Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** add into the container under the tag */
    public bw c(int containerId, @NonNull Fragment fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** hide */
    public bw q(@NonNull Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** remove */
    public bw s(@NonNull Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** show */
    public bw z(@NonNull Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** commit */
    public int k() {
        return transaction.commit();
    }
}
