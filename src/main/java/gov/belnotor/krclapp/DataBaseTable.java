/*
 * Defines the database's table and column names as public static strings, and builds CREATE TABLE
 * statements from them by string concatenation. Each CREATE string is assembled once, when the
 * class initializes, from the fields declared above it. Tables up to and including the clinic list
 * use a constant for every column. The tables after it write their column names directly inside
 * the SQL literals. Regular and special trains get parallel tables, each with its own prefixed
 * column names.
 */
package gov.belnotor.krclapp;

/**
 * Every field is public static but not final, so any code can reassign a name. The CREATE strings
 * are concatenated only once, at class initialization, so a later reassignment changes the name
 * field but not a statement already built from it. Java rejects a static initializer that reads a
 * later static field by simple name, so each CREATE string must stay below the constants it joins.
 */
public class DataBaseTable {

    // Table-Names
    public static String TABLE_STATIONCODES = "table_stationcodes";
    /**
     * In the schedule table built below, the station-name column is placed last, after eday, not
     * where its constant is declared. Code that reads columns by index must follow the CREATE
     * string, not the order of the constants.
     */
    public static String TABLE_TRAINSCHEDULE = "table_trainschedule";
    /**
     * Each rowid column here is INTEGER PRIMARY KEY AUTOINCREMENT, so the database assigns it when
     * an insert leaves it out. The train number is plain TEXT with no UNIQUE constraint, so the
     * same number can be stored twice.
     */
    public static String TABLE_TRAINDETAILS = "table_traindetails";
    public static String TABLE_TRAINREMARKS = "table_trainRemarks";
    //ID of table_stationcodes
    public static String STATION_ROWID = "station_rowid";
    //Column Name-NAMECODE of table_stationscodes
    public static String STATION_NAMECODE = "station_namecode";
    //Column Name-NAME of table_stationcodes
    public static String STATION_NAME = "station_name";
    //Column Name-VISIT_FLAG of table_stationcodes
    public static String STATION_VISIT_FLAG = "station_visit_flag";
    /**
     * Last column of table_stationcodes; it is TEXT NOT NULL, so every insert into that table must
     * supply it.
     */
    public static String ROHA_DIST = "roha_dist";
    //ID of table_trainschedule
    public static String TRAINSCHEDULE_ROWID = "trainschedule_rowid";
    //Column Name-STATIONCODE of table_trainschedule
    public static String TRAINSCHEDULE_STATIONCODE = "trainschedule_stationCode";
    //Column Name-STATIONNAME of table_trainschedule
    public static String TRAINSCHEDULE_STATIONNAME = "trainschedule_stationname";
    //Column Name-TRAIN_NO of table_trainschedule
    public static String TRAINSCHEDULE_TRAIN_NO = "trainschedule_trainno";
    //Column Name-ARRIVAL of table_trainschedule
    public static String TRAINSCHEDULE_ARRIVAL = "trainschedule_arrival";
    //Column Name-DEPARTURE of table_trainschedule
    public static String TRAINSCHEDULE_DEPARTURE = "trainschedule_departure";
    //Column Name-NODAYS of table_trainschedule
    public static String TRAINSCHEDULE_NODAYS = "trainschedule_nodays";
    //Column Name-HALT of table_trainschedule
    public static String TRAINSCHEDULE_HALT = "trainschedule_halt";
    //Column Name-SDAY of table_trainschedule
    public static String TRAINSCHEDULE_SDAY = "trainschedule_sday";
    //Column Name-EDAY of table_trainschedule
    public static String TRAINSCHEDULE_EDAY = "trainschedule_eday";

    //ID of table_traindetails
    public static String TRAIN_ROWID = "train_row_id";
    //Column Name-NO of table_traindetails
    public static String TRAIN_NO = "train_no";
    //Column Name-NAME of table_traindetails
    public static String TRAIN_NAME = "train_name";
    //Create Table TrainDetails
    public static String CREATE_TABLE_TRAINDETAILS = "CREATE TABLE " +
            TABLE_TRAINDETAILS + " ( " +
            TRAIN_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            TRAIN_NO + " TEXT NOT NULL , " +
            TRAIN_NAME + " TEXT NOT NULL  );";
    //Create Table StationCodes
    public static String CREATE_TABLE_STATIONCODES = "CREATE TABLE " +
            TABLE_STATIONCODES + " ( " +
            STATION_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            STATION_NAMECODE + " TEXT NOT NULL , " +
            STATION_NAME + " TEXT NOT NULL ," +
            STATION_VISIT_FLAG + " TEXT NOT NULL ," +
            ROHA_DIST + " TEXT NOT NULL );";
    //Create Table TrainSchedule
    public static String CREATE_TABLE_TRAINSCHEDULE = "CREATE TABLE " +
            TABLE_TRAINSCHEDULE + " ( " +
            TRAINSCHEDULE_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            TRAINSCHEDULE_STATIONCODE + " TEXT NOT NULL , " +
            TRAINSCHEDULE_TRAIN_NO + " TEXT NOT NULL , " +
            TRAINSCHEDULE_ARRIVAL + " TEXT NOT NULL , " +
            TRAINSCHEDULE_DEPARTURE + " TEXT NOT NULL , " +
            TRAINSCHEDULE_NODAYS + " TEXT NOT NULL, " +
            TRAINSCHEDULE_HALT + " TEXT NOT NULL, " +
            TRAINSCHEDULE_SDAY + " DATE NOT NULL, " +
            TRAINSCHEDULE_EDAY + " DATE NOT NULL, " +
            TRAINSCHEDULE_STATIONNAME + " TEXT NOT NULL );";

    //ID of table_trainRemarks
    public static String TRAINREMARKS_ROWID="remarks_rowid";
    //Column Name-TRAINNO of table_trainRemarks
    public static String TRAINREMARKS_TRAINNO="remarks_trainno";
    //Column Name-REMARK of table_trainRemarks
    public static String TRAINREMARKS_REMARK="remarks_remark";
    //Create Table TrainRemarks
    public static String CREATE_TABLE_TRAINREMARKS = "CREATE TABLE " +
            TABLE_TRAINREMARKS + " ( " +
            TRAINREMARKS_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            TRAINREMARKS_TRAINNO + " TEXT NOT NULL , " +
            TRAINREMARKS_REMARK + " TEXT );";


    /////////////////////////////////////////////SPECIAL/////////////////////////////////////////////

    //Table-Names
    public static String TABLE_SPCLTRAINDETAILS = "table_spcltraindetails";
    /**
     * The special tables repeat the layout of the regular train, schedule and remarks tables under
     * separate names, so special-train rows are kept apart from regular ones. In the special
     * schedule table, eday comes before sday, the reverse of the regular schedule table, so
     * reading by column position gives different fields in the two.
     */
    public static String TABLE_SPCLTRAINSCHEDULE = "table_spcltrainschedule";
    public static String TABLE_SPCLTRAINREMARKS = "table_spcltrainRemarks";
    //ID of table_spcltraindetails
    public static String TRAIN_SPCLROWID = "train_spclrow_id";
    //Column Name-NO of table_spcltraindetails
    public static String TRAIN_SPCLNO = "train_spclno";
    //Column Name-NAME of table_spcltraindetails
    public static String TRAIN_SPCLNAME = "train_spclname";
    //ID of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLROWID = "trainschedule_spclrowid";
    //Column Name-STATIONCODE of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLSTATIONCODE = "trainschedule_spclstationCode";
    //Column Name-TRAIN_NO of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLTRAIN_NO = "trainschedule_spcltrainno";
    //Column Name-ARRIVAL of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLARRIVAL = "trainschedule_spclarrival";
    //Column Name-DEPARTURE of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLDEPARTURE = "trainschedule_spcldeparture";
    //Column Name-NODAYS of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLNODAYS = "trainschedule_spclnodays";
    //Column Name-HALT of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLHALT = "trainschedule_spclhalt";
    //Column Name-EDAY of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLEDAY = "trainschedule_spcleday";
    //Column Name-SDAY of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLSDAY = "trainschedule_spclsday";
    //Column Name-STATIONNAME of table_spcltrainschedule
    public static String TRAINSCHEDULE_SPCLSTATIONNAME = "trainschedule_spclstationname";
    //ID of table_spcltrainRemarks
    public static String TRAINREMARKS_SPCLROWID="remarks_spclrowid";
    //Column Name-TRAINNO of table_spcltrainRemarks
    public static String TRAINREMARKS_SPCLTRAINNO="remarks_spcltrainno";
    //Column Name-REMARK of table_spcltrainRemarks
    public static String TRAINREMARKS_SPCLREMARK="remarks_spclremark";


    /**
     * The remark column has no NOT NULL, unlike the train number, so a row may hold a train number
     * with no remark.
     */
    public static String CREATE_TABLE_SPCLTRAINREMARKS = "CREATE TABLE " +
            TABLE_SPCLTRAINREMARKS + " ( " +
            TRAINREMARKS_SPCLROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            TRAINREMARKS_SPCLTRAINNO + " TEXT NOT NULL , " +
            TRAINREMARKS_SPCLREMARK + " TEXT );";


    //Create Table SpclTrainSchedule
    public static String CREATE_TABLE_SPCLTRAINSCHEDULE = "CREATE TABLE " +
            TABLE_SPCLTRAINSCHEDULE + " ( " +
            TRAINSCHEDULE_SPCLROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            TRAINSCHEDULE_SPCLSTATIONCODE + " TEXT NOT NULL , " +
            TRAINSCHEDULE_SPCLTRAIN_NO + " TEXT NOT NULL , " +
            TRAINSCHEDULE_SPCLARRIVAL + " TEXT NOT NULL , " +
            TRAINSCHEDULE_SPCLDEPARTURE + " TEXT NOT NULL , " +
            TRAINSCHEDULE_SPCLNODAYS + " TEXT NOT NULL, " +
            TRAINSCHEDULE_SPCLHALT + " TEXT NOT NULL, " +
            TRAINSCHEDULE_SPCLEDAY + " DATE NOT NULL, " +
            TRAINSCHEDULE_SPCLSDAY + " DATE NOT NULL, " +
            TRAINSCHEDULE_SPCLSTATIONNAME + " TEXT NOT NULL );";

    //Create Table SpclTrainDetails
    public static String CREATE_TABLE_SPCLTRAINDETAILS = "CREATE TABLE " +
            TABLE_SPCLTRAINDETAILS + " ( " +
            TRAIN_SPCLROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            TRAIN_SPCLNO + " TEXT NOT NULL , " +
            TRAIN_SPCLNAME + " TEXT NOT NULL  );";


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static String TABLE_PLACES_TO_VISIT = "table_placestovisit";
    /**
     * This table declares no id or key, so identical rows can be inserted repeatedly. Distance is
     * stored as TEXT, so ordering by it is by characters: "12" sorts before "5".
     */
    public static String PLACE_STATIONCODE = "stationCode";
    public static String PLACE_PLACE = "place";
    public static String PLACE_DISTANCE = "distance";

    /**
     * All three columns are NOT NULL, so an insert missing any of them fails.
     */
    public static String CREATE_TABLE_PLACES_TO_VISIT = "CREATE TABLE " +
            TABLE_PLACES_TO_VISIT + " ( " +
            PLACE_STATIONCODE + " TEXT NOT NULL , " +
            PLACE_PLACE + " TEXT NOT NULL , " +
            PLACE_DISTANCE + " TEXT NOT NULL  );";

//Table_name
public static String TABLE_STN_AMENITIES="station_amenities";
    //Cols Naming
    public static String AMENITIES_STN="StnName";
    /**
     * The eight amenity columns accept NULL. The station-name column is the only required one and
     * is not a key, so one station can appear in several rows.
     */
    public static String AMENITY1="Am1";
    public static String AMENITY2="Am2";
    public static String AMENITY3="Am3";
    public static String AMENITY4="Am4";
    public static String AMENITY5="Am5";
    public static String AMENITY6="Am6";
    public static String AMENITY7="Am7";
    public static String AMENITY8="Am8";




    //Create Table Amenities
    public static String CREATE_TABLE_STN_AMENITIES = "CREATE TABLE " +
        TABLE_STN_AMENITIES +  " ( " +
         AMENITIES_STN + " TEXT NOT NULL , " +
            AMENITY1+ " TEXT , " +
            AMENITY2 + " TEXT  , " +
            AMENITY3 + " TEXT , " +
            AMENITY4 + " TEXT  , " +
            AMENITY5 + " TEXT  , " +
            AMENITY6 + " TEXT , " +
            AMENITY7 + " TEXT  , " +
            AMENITY8 + " TEXT  );";


    /**
     * The CREATE strings for these tables spell their column names inside the SQL literals, so
     * renaming a column means editing the literal and any code that uses that name.
     */
    public static String TABLE_CLINIC_LIST="cliniclist";
    public static String TABLE_FACILITIES="facilities";
    public static String TABLE_HOSPITALS="hospitallist";
    public static String TABLE_KRSTATION_LIST="kr_station_list";
    public static String TABLE_STN_MASTER="stationmaster";
    public static String TABLE_STN_DOCTOR="stndoctor";
    public static String TABLE_AMBULANCE_LIST="ambulancelist";


    /**
     * All clinic columns are TEXT, so the id sorts by characters: "10" comes before "9". The km
     * value is also TEXT, unlike hospitallist_km, which is a double.
     */
    public static String CLINIC_ID="cliniclist_id";
    public static String CLINIC_NAME="cliniclist_name";
    public static String CLINIC_STNODE="cliniclist_stncode";
    public static String CLINIC_PHNO="cliniclist_phoneno";
    public static String CLINIC_BED="cliniclist_bed";
    public static String CLINIC_KM="cliniclist_km";
    public static String CLINIC_FLAG="cliniclist_flag";





    /**
     * Only the id is NOT NULL, so a clinic row may hold just an id.
     */
    public static String CREATE_TABLE_CLINIC_LIST=   "CREATE TABLE " +
            TABLE_CLINIC_LIST+  " ( " +
            CLINIC_ID+ " TEXT NOT NULL , " +
            CLINIC_NAME+ " TEXT , " +
            CLINIC_STNODE+ " TEXT  , " +
            CLINIC_PHNO+ " TEXT , " +
            CLINIC_BED + " TEXT  , " +
            CLINIC_KM + " TEXT  , " +
            CLINIC_FLAG + " TEXT );";
    /**
     * A facility row is tied to a hospital only by an equal hospitallist_id value. No key or
     * constraint is declared, so one id can have many facility rows, and an id with no matching
     * hospital is still accepted.
     */
    public static String CREATE_TABLE_FACILITIES = "CREATE TABLE " +
           TABLE_FACILITIES+
            " (`hospitallist_id` int(11) DEFAULT NULL, `facilities_facility` text)";

   /**
    * Here beds are int and km is double, so sorting by km is numeric: 5.0 comes before 12.0.
    */
   public static String CREATE_TABLE_HOSPITALLIST = "CREATE TABLE " + TABLE_HOSPITALS+
            " (  `hospitallist_id` int(11) DEFAULT NULL,  " +
            "`hospitallist_name` text,  `hospitallist_stncode` text,  `hospitallist_phoneno` text, " +
            " `hospitallist_bed` int(11) DEFAULT NULL,  `hospitallist_km` double DEFAULT NULL, " +
            " `hospitallist_flag` text );";
    /**
     * These column names match those of table_trainschedule, but trainschedule_trainno is int here
     * and TEXT there, so the same train number may be stored as an integer in one table and as
     * text in the other.
     */
    public static String CREATE_TABLE_KR_STATION_LIST =  "CREATE TABLE " + TABLE_KRSTATION_LIST+
            " (  `trainschedule_rowid` int(11) DEFAULT NULL,  " +
            "`trainschedule_stationCode` text,  `trainschedule_trainno` int(11) DEFAULT NULL,  `trainschedule_kr` text ) ";

    /**
     * Phone numbers are bigint, so they are kept as integers: a number written 012345 comes back
     * as 12345.
     */
    public static String CREATE_TABLE_STATIONMASTER= " CREATE TABLE " + TABLE_STN_MASTER +
            " (   `stationmaster_stncode` text,   `stationmaster_phno` bigint(20) DEFAULT NULL ) ";
    public static String CREATE_TABLE_STATION_DOCTOR=  " CREATE TABLE " + TABLE_STN_DOCTOR+
            " (  `stndoctor_stncode` text,  `stndoctor_phoneno` bigint(20) DEFAULT NULL) ";
    /**
     * Here the phone column is text, so any leading zero is kept.
     */
    public static String CREATE_TABLE_AMBULANCE_LIST=  " CREATE TABLE " + TABLE_AMBULANCE_LIST +
            " (  `ambulancelist_id` int(11) DEFAULT NULL,  `ambulancelist_name` text,  `ambulancelist_phoneno` text,  `ambulancelist_stncode` text) ";


}
