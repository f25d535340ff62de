/*
 * Stand-in for the request method enum of the fairy.easy.httpmodel library, which no registry serves.
 */
package fairy.easy.httpmodel.model;

public enum RequestMethod {
    GET, POST
}
