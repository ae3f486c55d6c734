/*
 * Creates, fills and serves one on-device SQLite database through the Android open-helper
 * lifecycle. When the database file does not yet exist, onCreate runs the sixteen create
 * statements held in DataBaseTable and loads thirteen of those tables from JSON assets read
 * through LoaderHelper. Any version rise drops all sixteen tables and runs onCreate again. The
 * remaining public methods each fetch the writable database, store it in myDatabase and run raw
 * SQL or a ContentValues insert, update or delete. The constructor must run first, because it sets
 * the static context that onCreate, getDatabasePath and CopyDataBaseFromAsset read.
 */
package gov.belnotor.krclapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The helper opens the database lazily: the file is created, or upgraded, on the first
 * getWritableDatabase call made by any of the methods below, not in the constructor.
 */
public class SqlDataStore extends SQLiteOpenHelper {

    /**
     * Serves both as the database file name passed to the helper and as the asset name copied by
     * CopyDataBaseFromAsset, so the asset and the database file share one name.
     */
    private static final String DATABASE_NAME = "KRCLDB.db";
    /**
     * Raising this makes the framework call onUpgrade on devices holding an older file, which
     * rebuilds every table from the JSON assets. Lowering it calls onDowngrade.
     */
    private static final int DATABASE_VERSION = 18;
    /**
     * Appended to the app data directory to form the folder that getDatabasePath and
     * CopyDataBaseFromAsset write into.
     */
    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * Static, so every constructor call replaces it and the last context passed wins for all
     * instances. Static getDatabasePath reads it without an instance.
     */
    static Context myContext;

    /**
     * Reassigned from getWritableDatabase by most methods. droptableStart reads it without
     * opening, so there it holds whatever an earlier call on this instance left, or null if none
     * ran.
     */
    private SQLiteDatabase myDatabase;

    public SqlDataStore(Context context) {

        // Passing a null cursor factory makes queries return the default SQLite cursor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Returns the name given to the super constructor, that is DATABASE_NAME.
     */
    public String getDatabaseName() {
        return super.getDatabaseName();
    }

    /**
     * Copies the bundled asset over the database file path, replacing any file already there.
     * Nothing in this class calls it, so a caller decides when the copy happens relative to the
     * helper first opening the file.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput;

        System.out.println("hel     :" + myContext.getAssets().toString());

        // AssetManager.open throws IOException when no asset has this name, and that exception
        // leaves this method before any file is written.
        myInput = myContext.getAssets().open(DATABASE_NAME);

        String outFileName = getDatabasePath();

        // mkdir creates only the last folder level. This works because the app data directory
        // itself always exists for an installed app.
        File f = new File(myContext.getApplicationInfo().dataDir
                + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();

        // FileOutputStream truncates an existing file, so a shorter asset never leaves old
        // trailing bytes behind.
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte asset is
        // written as chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * The framework calls this once, inside its own transaction, when the database file has no
     * tables yet. Each asset is loaded in a separate try block. A missing file, malformed JSON or
     * a missing key therefore stops only that table, keeping the rows inserted before the failing
     * element. db.insert returns -1 instead of throwing on a constraint failure, so such rows are
     * skipped silently.
     */
    public void onCreate(SQLiteDatabase db) {

        // All tables are created before any rows are inserted, so every insert below finds its
        // table. The special-train tables are created here but left empty.
        db.execSQL(DataBaseTable.CREATE_TABLE_PLACES_TO_VISIT);
        db.execSQL(DataBaseTable.CREATE_TABLE_SPCLTRAINDETAILS);
        db.execSQL(DataBaseTable.CREATE_TABLE_SPCLTRAINREMARKS);
        db.execSQL(DataBaseTable.CREATE_TABLE_SPCLTRAINSCHEDULE);
        db.execSQL(DataBaseTable.CREATE_TABLE_STATIONCODES);
        db.execSQL(DataBaseTable.CREATE_TABLE_TRAINDETAILS);
        db.execSQL(DataBaseTable.CREATE_TABLE_TRAINREMARKS);
        db.execSQL(DataBaseTable.CREATE_TABLE_TRAINSCHEDULE);
        db.execSQL(DataBaseTable.CREATE_TABLE_STN_AMENITIES);
        db.execSQL(DataBaseTable.CREATE_TABLE_AMBULANCE_LIST);
        db.execSQL(DataBaseTable.CREATE_TABLE_CLINIC_LIST);
        db.execSQL(DataBaseTable.CREATE_TABLE_FACILITIES);
        db.execSQL(DataBaseTable.CREATE_TABLE_HOSPITALLIST);
        db.execSQL(DataBaseTable.CREATE_TABLE_KR_STATION_LIST);
        db.execSQL(DataBaseTable.CREATE_TABLE_STATIONMASTER);
        db.execSQL(DataBaseTable.CREATE_TABLE_STATION_DOCTOR);

        // A fresh ContentValues is built for each row, so columns from the previous row never
        // carry over.
        ContentValues cv;

        try {
            String jsonString = LoaderHelper.parseFileToString(myContext,
                    "table_placestovisit.json");
            // Each asset must hold a top-level JSON array of objects. A top-level object or other
            // value throws here and skips the whole table.
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                // getString throws JSONException when the key is absent and turns numbers into
                // text, so every column receives a trimmed string.
                String stationCode = jo.getString("stationCode").trim();
                String place = jo.getString("place").trim();
                String distance= jo.getString("distance").trim();
                cv=new ContentValues();
                cv.put("stationCode",stationCode);
                cv.put("place",place);
                cv.put("distance",distance);

                // The table names here are literals, while onUpgrade drops tables by DataBaseTable
                // constants. The two must name the same tables, or the rebuild leaves stale tables
                // behind.
                db.insert("table_placestovisit", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            String jsonString = LoaderHelper.parseFileToString(myContext,"table_stationcodes.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);

                // station_rowid is taken from the asset, so its identifiers stay the same across
                // rebuilds rather than being assigned by insertion order.
                String stationrowID=jo.getString("station_rowid").trim();
                String station_namecode=jo.getString("station_namecode").trim();
                String station_name=jo.getString("station_name").trim();
                String station_visit_flag=jo.getString("station_visit_flag").trim();
                String roha_dist=jo.getString("roha_dist").trim();

                cv = new ContentValues();

                cv.put("station_rowid", stationrowID);
                cv.put("station_namecode", station_namecode);
                cv.put("station_name", station_name);
                cv.put("station_visit_flag", station_visit_flag);
                cv.put("roha_dist", roha_dist);

                db.insert("table_stationcodes", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString = LoaderHelper.parseFileToString(myContext, "table_traindetails.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                // The JSON key tr_no is stored in the column train_no, so asset keys and column
                // names differ for this table.
                String tr_no = jo.getString("tr_no").trim();
                String tr_name = jo.getString("tr_name").trim();

                cv = new ContentValues();
                cv.put("train_no", tr_no);
                cv.put("train_name", tr_name);

                db.insert("table_traindetails", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString = LoaderHelper.parseFileToString(myContext,"table_trainremarks.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                // The JSON key train_no maps to the column remarks_trainno, and train_remark maps
                // to remarks_remark.
                String remarks_trainno = jo.getString("train_no").trim();
                String remarks_remark = jo.getString("train_remark").trim();

                cv = new ContentValues();
                cv.put("remarks_trainno", remarks_trainno);
                cv.put("remarks_remark", remarks_remark);
                db.insert("table_trainremarks", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString = LoaderHelper.parseFileToString(myContext,"table_trainschedule.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++){
                JSONObject jo = ja.getJSONObject(i);

                // Asset keys use a tr_ prefix and become trainschedule_ columns. Note that
                // tr_Sdate and tr_Edate land in trainschedule_sday and trainschedule_eday.
                String trainschedule_stationcode =jo.getString("tr_StationCode").trim();
                String trainschedule_trainno =jo.getString("tr_no").trim();
                String trainschedule_arrival =jo.getString("tr_Atime").trim();
                String trainschedule_departure =jo.getString("tr_Dtime").trim();
                String trainschedule_nodays =jo.getString("tr_Nodays").trim();
                String trainschedule_halt =jo.getString("tr_Halt").trim();
                String trainschedule_sday =jo.getString("tr_Sdate").trim();
                String trainschedule_eday =jo.getString("tr_Edate").trim();
                String trainschedule_stationname =jo.getString("tr_StationName").trim();

                cv = new ContentValues();
                cv.put("trainschedule_stationCode", trainschedule_stationcode);
                cv.put("trainschedule_trainno", trainschedule_trainno);
                cv.put("trainschedule_arrival", trainschedule_arrival);
                cv.put("trainschedule_departure", trainschedule_departure);
                cv.put("trainschedule_nodays", trainschedule_nodays);
                cv.put("trainschedule_halt", trainschedule_halt);
                cv.put("trainschedule_sday",trainschedule_sday);
                cv.put("trainschedule_eday",trainschedule_eday);
                cv.put("trainschedule_stationname",trainschedule_stationname);

                db.insert("table_trainschedule", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString = LoaderHelper.parseFileToString(myContext, "station_amenities.json");
            JSONArray ja = new JSONArray(jsonString);

            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);

                // Eight amenity columns Am1 to Am8 are copied one to one, keyed per station by
                // StnName.
                String StnName = jo.getString("StnName").trim();
                String Am1 = jo.getString("Am1").trim();
                String Am2 = jo.getString("Am2").trim();
                String Am3 = jo.getString("Am3").trim();
                String Am4 = jo.getString("Am4").trim();
                String Am5 = jo.getString("Am5").trim();
                String Am6 = jo.getString("Am6").trim();
                String Am7 = jo.getString("Am7").trim();
                String Am8 = jo.getString("Am8").trim();


                cv = new ContentValues();
                cv.put("StnName", StnName);
                cv.put("Am1", Am1);
                cv.put("Am2", Am2);
                cv.put("Am3", Am3);
                cv.put("Am4", Am4);
                cv.put("Am5", Am5);
                cv.put("Am6", Am6);
                cv.put("Am7", Am7);
                cv.put("Am8", Am8);

                db.insert("station_amenities", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString = LoaderHelper.parseFileToString(myContext,
                    "ambulancelist.json");
            JSONArray ja = new JSONArray(jsonString);

            for (int i = 0; i < ja.length(); i++){
                JSONObject jo = ja.getJSONObject(i);

                String ambulancelist_name = jo.getString("ambulancelist_name").trim();
                String ambulancelist_phoneno = jo.getString("ambulancelist_phoneno").trim();
                // The key ambulancelist_stncode is stored under the same column name. Only the
                // local variable is spelled differently.
                String ambulancelist_stationcode = jo.getString("ambulancelist_stncode").trim();

                cv = new ContentValues();
                cv.put("ambulancelist_name", ambulancelist_name);
                cv.put("ambulancelist_phoneno", ambulancelist_phoneno);
                cv.put("ambulancelist_stncode", ambulancelist_stationcode);
                db.insert("ambulancelist", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try{
            String jsonString;
            jsonString = LoaderHelper.parseFileToString(myContext,
                    "cliniclist.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++)
            {
                JSONObject jo = ja.getJSONObject(i);

                // The clinic id comes from the asset and is not generated by the database.
                String cliniclist_id=jo.getString("cliniclist_id").trim();
                String cliniclist_name=jo.getString("cliniclist_name").trim();
                String cliniclist_stationcode=jo.getString("cliniclist_stncode").trim();
                String cliniclist_phoneno=jo.getString("cliniclist_phoneno").trim();
                String cliniclist_bed=jo.getString("cliniclist_bed").trim();
                String cliniclist_km=jo.getString("cliniclist_km").trim();
                String cliniclist_flag=jo.getString("cliniclist_flag").trim();
                cv = new ContentValues();
                cv.put("cliniclist_id",cliniclist_id);
                cv.put("cliniclist_name",cliniclist_name);
                cv.put("cliniclist_stncode",cliniclist_stationcode);
                cv.put("cliniclist_phoneno",cliniclist_phoneno);
                cv.put("cliniclist_bed",cliniclist_bed);
                cv.put("cliniclist_km",cliniclist_km);
                cv.put("cliniclist_flag",cliniclist_flag);
                db.insert("cliniclist", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString;
            jsonString = LoaderHelper.parseFileToString(myContext, "facilities.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++){
                JSONObject jo = ja.getJSONObject(i);

                // Each facility row carries the hospitallist_id of a hospital loaded in the next
                // block, so several facility rows can share one hospital id.
                String facilities_hospitalcodes=jo.getString("hospitallist_id").trim();
                String facilities_facility=jo.getString("facilities_facility").trim();
                cv = new ContentValues();
                cv.put("hospitallist_id",facilities_hospitalcodes);
                cv.put("facilities_facility",facilities_facility);
                db.insert("facilities", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString;
            jsonString = LoaderHelper.parseFileToString(myContext, "hospitallist.json");

            JSONArray ja = new JSONArray(jsonString);

            for (int i = 0; i < ja.length(); i++){
                JSONObject jo = ja.getJSONObject(i);

                String hospitallist_id=jo.getString("hospitallist_id").trim();
                String hospitallist_name=jo.getString("hospitallist_name").trim();
                String hospitallist_stationcode=jo.getString("hospitallist_stncode").trim();
                String hospitallist_phoneno=jo.getString("hospitallist_phoneno").trim();
                String hospitallist_bed=jo.getString("hospitallist_bed").trim();
                String hospitallist_km=jo.getString("hospitallist_km").trim();
                String hospitallist_flag=jo.getString("hospitallist_flag").trim();

                cv = new ContentValues();
                cv.put("hospitallist_id",hospitallist_id);
                cv.put("hospitallist_name",hospitallist_name);
                cv.put("hospitallist_stncode",hospitallist_stationcode);
                cv.put("hospitallist_phoneno",hospitallist_phoneno);
                cv.put("hospitallist_bed",hospitallist_bed);
                cv.put("hospitallist_km",hospitallist_km);
                cv.put("hospitallist_flag",hospitallist_flag);
                db.insert("hospitallist", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //////KR STATION ID ////////////////////////

        try{

            String jsonString;
            jsonString = LoaderHelper.parseFileToString(myContext, "kr_station_list.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++)
            {
                JSONObject jo = ja.getJSONObject(i);
                // This table reuses trainschedule_ column names, but it is a separate table filled
                // from its own asset.
                String trainschedule_rowid = jo.getString("trainschedule_rowid").trim();
                String trainschedule_stationCode = jo.getString("trainschedule_stationCode").trim();
                String trainschedule_trainno = jo.getString("trainschedule_trainno").trim();
                String trainschedule_kr = jo.getString("trainschedule_kr").trim();

                cv = new ContentValues();
                cv.put("trainschedule_rowid",trainschedule_rowid);
                cv.put("trainschedule_stationCode",trainschedule_stationCode);
                cv.put("trainschedule_trainno",trainschedule_trainno);
                cv.put("trainschedule_kr",trainschedule_kr);

                db.insert("kr_station_list", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString;
            jsonString = LoaderHelper.parseFileToString(myContext, "stationmaster.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++)
            {
                JSONObject jo = ja.getJSONObject(i);
                // The asset key stationmaster_phno matches the column name. The longer variable
                // name is only local.
                String stationmaster_stationcode = jo.getString("stationmaster_stncode").trim();
                String stationmaster_phoneno = jo.getString("stationmaster_phno").trim();
                cv = new ContentValues();
                cv.put("stationmaster_stncode", stationmaster_stationcode);
                cv.put("stationmaster_phno", stationmaster_phoneno);
                db.insert("stationmaster", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            String jsonString;
            jsonString = LoaderHelper.parseFileToString(myContext, "stndoctor.json");
            JSONArray ja = new JSONArray(jsonString);
            for (int i = 0; i < ja.length(); i++)
            {
                JSONObject jo = ja.getJSONObject(i);
                // Only a station code and a phone number are kept per station doctor row.
                String stationdoctor_stationcode = jo.getString("stndoctor_stncode").trim();
                String stationdoctor_phoneno = jo.getString("stndoctor_phoneno").trim();
                cv = new ContentValues();
                cv.put("stndoctor_stncode", stationdoctor_stationcode);
                cv.put("stndoctor_phoneno", stationdoctor_phoneno);
                db.insert("stndoctor", null, cv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs for any rise in DATABASE_VERSION, whatever the old and new numbers are. Dropping every
     * table before onCreate means rows written at runtime are lost, and the tables hold only asset
     * data afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_PLACES_TO_VISIT);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_STATIONCODES);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_TRAINREMARKS);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_SPCLTRAINDETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_SPCLTRAINSCHEDULE);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_TRAINDETAILS);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_SPCLTRAINREMARKS);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_TRAINSCHEDULE);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_STN_AMENITIES);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_AMBULANCE_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_CLINIC_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_FACILITIES);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_HOSPITALS);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_KRSTATION_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_STN_MASTER);
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseTable.TABLE_STN_DOCTOR);
        // Recreation and reloading run inside the same framework upgrade transaction as the drops.
        onCreate(db);
    }

    /**
     * this function is to drop particular table and recreate it
     */
    public void droptable(String tableName, String query) {

        // The select probes whether the table exists. On a missing table, rawQuery throws
        // SQLiteException, and the catch just runs the query. On an existing one, the table is
        // dropped and the query runs. If the query itself throws inside the try, the catch runs it
        // a second time, and any exception from that run propagates.
        myDatabase = this.getWritableDatabase();

        try {
            Cursor cursor = myDatabase.rawQuery("select * from  " + tableName, null);
            if (cursor != null) {
                cursor.close();
                myDatabase.execSQL("DROP TABLE " + tableName);
            }
            myDatabase.execSQL(query);
        } catch (SQLiteException e) {
            myDatabase.execSQL(query);
        }
    }

    /**
     * Follows the same drop-then-run steps as droptable but uses myDatabase as it stands, without
     * fetching the writable database first.
     */
    public void droptableStart(String tableName, String query) {
        try {
            Cursor cursor = myDatabase.rawQuery("select * from  " + tableName, null);
            if (cursor != null) {
                cursor.close();
                myDatabase.execSQL("DROP TABLE " + tableName);
            }
            myDatabase.execSQL(query);
        } catch (SQLiteException e) {
            myDatabase.execSQL(query);
        }

    }

    /**
     * The caller owns the returned cursor and must close it. The query text is run exactly as
     * given, with no bound arguments.
     */
    public Cursor getData(String query) {

        myDatabase = this.getWritableDatabase();
        Cursor c = myDatabase.rawQuery(query, null);

        return c;
    }

    /**
     * SelectionArgs bind to the ? placeholders in order. For example, "select * from t where a=?
     * and b=?" with {"X","Y"} binds X to a and Y to b.
     */
    public Cursor getDataWithArgs(String query, String[] SelectionArgs) {

        myDatabase = this.getWritableDatabase();
        Cursor c = myDatabase.rawQuery(query, SelectionArgs);

        return c;
    }

    /**
     * The result is "S" when the statement has run without throwing and "E" when it throws.
     * Moving the cursor steps the statement, so an insert or update is written.
     */
    public String putData(String query, String[] Args) {

        myDatabase = this.getWritableDatabase();
        // Preset to the failure code, so any exception from rawQuery, moveToFirst or close yields
        // "E".
        String saveFlag = "E";

        try {
            Cursor cur = myDatabase.rawQuery(query, Args);
            cur.moveToFirst();
            cur.close();
            saveFlag = "S";
        } catch (Exception ex) {
            saveFlag = "E";
        }

        return saveFlag;

    }

    /**
     * SQLiteDatabase.insert reports failure as -1 instead of throwing. Otherwise it returns the
     * new row id.
     */
    public long insert(String table, ContentValues contentValues) {

        long rowId;

        myDatabase = this.getWritableDatabase();

        rowId = myDatabase.insert(table, null, contentValues);

        return rowId;

    }

    /**
     * Unlike insert, a caught SQLiteException leaves rowId at its initial 0, so callers see 0
     * rather than -1 on a constraint or schema error.
     */
    public long insertAndThrow(String table, ContentValues contentValues) {

        long rowId = 0;

        myDatabase = this.getWritableDatabase();

        try {
            rowId = myDatabase.insertOrThrow(table, null, contentValues);
        } catch (SQLiteException e) {
            Log.e("Exception", "SQLException" + e.getMessage());
            e.printStackTrace();
        }

        return rowId;

    }

    /**
     * setTransactionSuccessful is valid only inside a transaction the caller began on this same
     * connection, and it throws IllegalStateException otherwise. This class offers no method that
     * begins or ends one.
     */
    public void transactionSuccessfull() {

        myDatabase = this.getWritableDatabase();
        myDatabase.setTransactionSuccessful();
    }

    /**
     * The returned value is the number of rows changed, not a row id. With null where-args, any
     * values must be written into whereClause, and a null whereClause updates every row.
     */
    public long update(String table, ContentValues contentValues, String whereClause) {

        long rowId;

        myDatabase = this.getWritableDatabase();

        rowId = myDatabase.update(table, contentValues, whereClause, null);

        return rowId;

    }

    /**
     * Returns the count of deleted rows. A null whereClause deletes every row of the table.
     */
    public long delete(String table, String whereClause) {

        long rowId;

        myDatabase = this.getWritableDatabase();

        rowId = myDatabase.delete(table, whereClause, null);

        return rowId;

    }

    /**
     * Returns 1 when the statement runs the first time. After a SQLiteException the same statement
     * is run again, returning 0 if that run succeeds and propagating the exception if it throws.
     */
    public int insertInDb(String query) {

        myDatabase = this.getWritableDatabase();

        int status2;

        try {
            myDatabase.execSQL(query);
            status2 = 1;
        } catch (SQLiteException e) {
            e.printStackTrace();
            myDatabase.execSQL(query);
            status2 = 0;
        }

        return status2;

    }

    /**
     * Delegates to the framework default, which throws SQLiteException when DATABASE_VERSION is
     * lower than the stored version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * Adds nothing to the framework's open handling. It is called on every open, after onCreate or
     * onUpgrade when those run.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
