/*
 * Gson target for the list response: the JSON "data" array fills playstorelist, and each element's
 * keys map to PlayStore fields by name.
 */
package velroria.aadharcardapp.adview;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlayStoreResponse {

    @SerializedName("data")
    public ArrayList<PlayStore> playstorelist = new ArrayList<PlayStore>();

    public class PlayStore {
        public String description;
        public String link;
        public String title;
        public String logo;

    }
}
