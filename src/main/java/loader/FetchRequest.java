/*
 * A request description whose fields are fixed at construction. The constructor wraps the content
 * string in a Body, and the getters return the fields as they were given. The headers map is
 * shared with the caller, not copied.
 */
package loader;

import fairy.easy.httpmodel.model.RequestMethod;

import java.util.Map;

/**
 * What a DataFetcher loads: the URL, the method, the headers and the body text.
 */
public class FetchRequest {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> headers;
    private final Body body;

    public FetchRequest(String url, RequestMethod method, Map<String, String> headers, String content) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = new Body(content);
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Body getBody() {
        return body;
    }

    /**
     * Holds only the body text; a null content gives a Body whose content is null, never a null
     * Body.
     */
    public static class Body {
        private final String content;

        public Body(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
