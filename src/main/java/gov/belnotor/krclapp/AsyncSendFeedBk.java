/*
 * Sends a feedback form to the server and reports the outcome in a dialog. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground posts the sender name, email and message as
 * UTF-8 form fields and reads the whole reply into resultString. onPostExecute parses that reply
 * as JSON and looks at its "success" field. It shows a thank-you dialog and clears the three input
 * fields of FeedBackActivity when the field is "1", shows an error dialog otherwise, shows a
 * no-network dialog if parsing fails, and then dismisses the progress dialog.
 */
package gov.belnotor.krclapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Run with one list whose first three entries are, in order, the sender name, the email and the
 * message.
 */
public class AsyncSendFeedBk extends AsyncTask<ArrayList<String>, Void, String> {

    private Context context;
    private Dialog loadingDialog;
    /**
     * Stays empty unless a full reply is read; this is the value returned to onPostExecute, so
     * that method never sees null.
     */
    String resultString = "";
    String result = "";

    AsyncSendFeedBk(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(ArrayList<String>... params) {

        ArrayList<String> keyword = new ArrayList<String>();
        // A list with fewer than three entries makes get throw on the background thread.
        keyword = params[0];
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("senderName", keyword.get(0).toString()));
        nameValuePairs.add(new BasicNameValuePair("senderEmail", keyword.get(1).toString()));
        nameValuePairs.add(new BasicNameValuePair("message", keyword.get(2).toString()));

        try {
            CommonUrls path = new CommonUrls();
            Networkcheck nw = new Networkcheck(this.context);
            Boolean conn = nw.isConnectingToInternet();

            // When offline, no request is made and resultString stays empty. onPostExecute then
            // fails to parse the empty string as JSON and shows the no-network dialog.
            if (conn) {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(CommonUrls.server(path.feedback));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                // The reply is read line by line and each line is given a trailing newline;
                // onPostExecute trims the text before parsing it.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                result = sb.toString();
                resultString = result;
            } else {
                result = "";
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This dialog stays up until the last line of onPostExecute, which every path reaches
        // because the try catches every exception.
        loadingDialog = ProgressDialog.show(context, "Please wait", "Registering Feedback!");
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        resultString.trim();
        String cct = s.trim();

        System.out.println("qtr  :: " + cct);

        try {
            JSONObject ct = new JSONObject(cct);
            // A reply without a "success" key throws and falls into the no-network branch, the
            // same as an empty reply.
            String cctd = ct.getString("success");

            // Only the exact text "1" counts as success; "0" or any other value leads to the
            // technical-error dialog.
            if (cctd.contentEquals("1")) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setMessage("Thank You for Your valuable Feedback !!");
                builder1.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                // The three fields are static views of FeedBackActivity, and they are cleared only
                // on success, so after a failure the user keeps the text and can send it again.
                FeedBackActivity.senderName.setText("");
                FeedBackActivity.senderEmail.setText("");
                FeedBackActivity.fbMessage.setText("");
                builder1.show();


            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setMessage("Technical error occurred, Kindly try after some time !!  ");
                builder1.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder1.show();
            }


        } catch (Exception ex) {
            ex.printStackTrace();

            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage("No network connectivity , Please Try Again later");
            builder1.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder1.show();
        }

        loadingDialog.dismiss();
    }
}
