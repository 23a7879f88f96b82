/*
 * Listener notified with a ServletContextAttributeEvent whenever a servlet context attribute is
 * added, removed or replaced.
 */
package unnamed;

import java.util.EventListener;

import javax.servlet.ServletContextAttributeEvent;

public interface ContextAttributeListener extends EventListener {
    public void attributeAdded(ServletContextAttributeEvent scae);
    public void attributeRemoved(ServletContextAttributeEvent scae);
    public void attributeReplaced(ServletContextAttributeEvent scae);
}
