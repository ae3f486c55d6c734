/*
 * Reads a whole asset file into a String; getJson only passes through to parseFileToString, which
 * returns null when opening or reading the asset throws an IOException.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class LoaderHelper
{
    public static String getJson(Context context, String filePath)
    {
        return parseFileToString(context, filePath);

    }

    public static String parseFileToString(Context context, String filePath)
    {
        String targetString = null;
        try
        {
            InputStream is = context.getAssets().open(filePath);

            // The buffer is sized from available() and filled by one read call; the bytes are
            // decoded with the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            targetString = new String(buffer);
        }

        catch (IOException ex)
        {
            Log.i("GuiFormData", "IOException: " + ex.getMessage());
            return null;
        }
        return targetString;
    }
}
