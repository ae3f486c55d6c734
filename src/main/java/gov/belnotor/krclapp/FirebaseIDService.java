/*
 * A class with a tag constant and two methods whose bodies are empty.
 */
package gov.belnotor.krclapp;

public class FirebaseIDService {


        private static final String TAG = "FirebaseIDService";

        private void sendRegistrationToServer(String token) {
        }

        public void onTokenRefresh() {
        }
}
