/*
 * Unchecked exception for the gbs package, whose four constructors pass message and cause straight
 * to RuntimeException.
 */
package com.melrario.news.gbs;

public class GbsException extends RuntimeException {


    public GbsException() {
        super();
    }

    public GbsException(String message) {
        super(message);
    }

    public GbsException(String message, Throwable cause) {
        super(message, cause);
    }

    public GbsException(Throwable cause) {
        super(cause);
    }

}
