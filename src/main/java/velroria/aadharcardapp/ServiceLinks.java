/*
 * Holds the service entries as rows of {title, page address}. MainActivity labels its five buttons
 * from rows 0 to 4, and SecondActivity reads both columns of the chosen row.
 */
package velroria.aadharcardapp;

public class ServiceLinks {
    public static String[][] serviceLinks = {
            {"Check Aadhaar Status", "https://resident.uidai.gov.in/check-aadhaar-status"},
            {"Download Aadhar", "https://eaadhaar.uidai.gov.in/#/"},
            {"Get Aadhaar on Mobile Number", "https://resident.uidai.gov.in/web/resident/get-aadhaar-no"},
            {"Retrieve EID/UID", "https://resident.uidai.gov.in/find-uid-eid"},
            {"Click Here To Change Mobile Number in Aadhar Online", "https://ssup.uidai.gov.in/update"},
    };

}
