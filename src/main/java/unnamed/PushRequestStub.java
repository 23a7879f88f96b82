/*
 * Subclasses the push library's ge type with a b_4 that returns null.
 */
package unnamed;

public class PushRequestStub extends com.xiaomi.push.ge {
    @Override
    public String b_4() {
        return null;
    }
}
