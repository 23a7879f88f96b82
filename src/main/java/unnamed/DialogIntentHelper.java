/*
 * Writes to and reads from an Intent's extras which dialog fragment class and which component hash
 * a result belongs to. The constructor that takes an action writes both extras. isSameDialog later
 * requires an exact class-name match and an equal hashCode from the component passed in.
 */
package unnamed;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

/**
 * 用以在 Intent 里存取{@link FbDialogFragment}的相关信息。
 */
public class DialogIntentHelper extends IntentHolder {
    private static final String DIALOG_COMPONENT_HASH = "component_hash";

    public DialogIntentHelper(Intent intent) {
        super(intent);
    }

    public <T extends FbDialogFragment> DialogIntentHelper(String action, int componentHash, Class<T> dialogClazz) {
        super(action);

        setDialogClass(dialogClazz);
        setComponentHash(componentHash);
    }

    public final <T extends FbDialogFragment> String getClassName(Class<T> dialogClazz) {
        return dialogClazz.getName();
    }

    public final int getComponentHash() {
        // Returns 0 when the extra was never written.
        return intent.getIntExtra(DIALOG_COMPONENT_HASH, 0);
    }

    public final String getDialogClassName() {
        return intent.getStringExtra("BUNDLE_DIALOG_CLASS");
    }

    public final <T extends FbDialogFragment> boolean isSameDialog(Object component, Class<T> dialogClazz) {
        // Compares the component's hashCode with the stored value, so the caller must pass an
        // object equal in hash to the one recorded by setComponentHash.
        return isDialogClass(dialogClazz) && component.hashCode() == getComponentHash();
    }

    public final <T extends FbDialogFragment> boolean isDialogClass(Class<T> dialogClazz) {
        // The match is on the exact class name, so a subclass does not match. A missing extra
        // yields null, which equals never matches.
        return getClassName(dialogClazz).equals(getDialogClassName());
    }

    /**
     * 该 intent 是否针对指定的 activity 中的指定的 FbDialogFragment 来处理结果。
     *
     * @param activity 该 activity 需要携带 FbDialogFragment。
     * @param dialogClazz 此处不检验 activity 中的 dialog 是否是此类或其子类的实例，而是严格匹配类对象。
     */
    public <T extends FbDialogFragment> boolean matchesDialog(FbActivity activity, Class<T> dialogClazz) {
        // The activity itself is the component whose hashCode is compared.
        return isSameDialog(activity, dialogClazz);
    }

    public final void setComponentHash(int hash) {
        intent.putExtra(DIALOG_COMPONENT_HASH, hash);
    }

    public final <T extends FbDialogFragment> void setDialogClass(Class<T> dialogClazz) {
        intent.putExtra("BUNDLE_DIALOG_CLASS", getClassName(dialogClazz));
    }
}
