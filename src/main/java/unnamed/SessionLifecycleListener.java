/*
 * Listener receiving an HttpSessionEvent when an HTTP session is created and when it is destroyed.
 */
package unnamed;

import java.util.EventListener;

import javax.servlet.http.HttpSessionEvent;

public interface SessionLifecycleListener extends EventListener {
    public void sessionCreated(HttpSessionEvent se);
    public void sessionDestroyed(HttpSessionEvent se);
}
