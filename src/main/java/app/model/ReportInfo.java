/*
 * Holds an IP address with a status code and a delimiter string, using plain getters and setters
 * that do no checks.
 */
package app.model;

public class ReportInfo {

    /**
     * Stays 0 until set.
     */
    public int status;

    /**
     * Defaults to "@".
     */
    public String delimiter = "@";

    public String ip;

    public ReportInfo() {
    }

    public ReportInfo(String ip) {
        this.ip = ip;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public String getIp() {
        return ip;
    }

    public int getStatus() {
        return status;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
