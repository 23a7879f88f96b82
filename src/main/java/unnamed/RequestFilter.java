/*
 * Declares one step that filters a servlet request and response, and may throw IO or servlet
 * errors.
 */
package unnamed;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestFilter {

    /**
     * 执行过滤。
     */
    void doFilter(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;
}
