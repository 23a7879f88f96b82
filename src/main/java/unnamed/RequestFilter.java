package unnamed;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * One filter step for a request. It may write the response and throw on I/O or servlet failure.
 */
public interface RequestFilter {

    /**
     * 执行过滤。
     */
    void doFilter(HttpRequest request, HttpResponse response) throws IOException, ServletException;
}
