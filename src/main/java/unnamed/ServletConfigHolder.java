/*
 * Gives access to named init parameters and the servlet context.
 */
package unnamed;

public interface ServletConfigHolder {

	String getInitParameter(String name);

	javax.servlet.ServletContext getServletContext();

}
