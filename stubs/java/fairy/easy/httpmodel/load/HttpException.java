/*
 * Stand-in for the HTTP error of the fairy.easy.httpmodel library, which no registry serves:
 * an exception carrying the response's status code and message.
 */
package fairy.easy.httpmodel.load;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
