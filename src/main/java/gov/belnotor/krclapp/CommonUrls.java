package gov.belnotor.krclapp;

/**
 * trainAtstn is fetched by AsyncTrainTimeTable. ctp, pnr, seatAvail, krGallery, press and
 * krAchievement are opened in CurrentTrainPosition by numeric key.
 */
public class CommonUrls {

    public String ctp="http://transit.example/VisualTrain/otrktp0100.jsp";
    public String pnr="http://www.indianrail.gov.in/enquiry/PNR/PnrEnquiry.html?locale=en";
    public String seatAvail="http://www.indianrail.gov.in/enquiry/SEAT/SeatAvailability.html?locale=en";
    public String krGallery="http://transit.example/gallery";
    public String press="http://transit.example/press/";
    public String feedback ="http://transit.example/android/submitFeedback.php";
    public String trainAtstn="http://transit.example/android/traindatastn.php";
    public String SpltrainData="http://transit.example/android/spcltraindata.php";
    public String allTrainData="http://transit.example/android/allTrainDataStn.php";
    public String krWeb = "http://transit.example";
    public String trainSch = "https://portal.transit.example/Website_TrnSch/trainschedule";
    public String krAchievement= "https://transit.example/uploads/pdfs/Achievements-171221.pdf";

    /**
     * Points a request to the railway's server at the base address in the krclapp.server system
     * property (such as http://127.0.0.1:8080), keeping its path and query. Unset, the URL is used
     * as named.
     */
    public static String server(String url) {
        String base = System.getProperty("krclapp.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        java.net.URI uri = java.net.URI.create(url);
        return base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

}
