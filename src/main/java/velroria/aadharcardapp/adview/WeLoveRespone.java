/*
 * Gson target whose JSON "AdActivity" array fills weLoveArrayList; each element's keys map by name
 * to weLove fields such as app_id and banner.
 */
package velroria.aadharcardapp.adview;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeLoveRespone {

    @SerializedName("AdActivity")
    public ArrayList<weLove> weLoveArrayList = new ArrayList<>();

    public class weLove {
        public String app_id;

        public String banner;
        public String desc;
        public String image;
        public String link;
        public String name;
    }


}
