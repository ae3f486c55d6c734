/*
 * A callback with one method that hands its implementer a HashMap result.
 */
package gov.belnotor.krclapp;

import java.util.HashMap;

public interface AsyncResponse {

    void processFinish(HashMap output);
}
