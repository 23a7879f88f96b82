package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Holds the app's shared SLF4J logger, whose marked lines go to the external log. */
public final class LogHolder {

    public static final Logger logger = LoggerFactory.getLogger("vallenix");

    private LogHolder() {
    }
}
