/*
 * Holds only a private log tag constant and declares no methods.
 */
package gov.belnotor.krclapp;

public class MyFirebaseMessagingService{

    private static final String TAG = "FCM Service";

}
