package unnamed;

import java.io.File;

public class qa0 implements na0.a {

    public interface a {
        File a();
    }

    public final a b;
    public final long a;

    public qa0(a directoryProvider, long maxSize) {
        this.a = maxSize;
        this.b = directoryProvider;
    }

    @Override
    public na0 a() {
        File dir = b.a();
        if (dir == null) {
            return null;
        } else if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        } else {
            return ra0.c(dir, a);
        }
    }
}
