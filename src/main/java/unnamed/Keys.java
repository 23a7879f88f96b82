package unnamed;

/**
 * Preference keys of one item for the signed-in user, such as "mkds.enrollTip.delay" of an exam.
 */
public final class Keys {

    private Keys() {
    }

    public static String of(String name, int id) {
        return Prefs.buildUserKey(name + "." + id);
    }
}
