package ixtator.tw.chiayim.help;

import java.io.Serializable;

/**
 * A serializable holder for five string fields, each defaulting to empty.
 */
public class SettingData  implements Serializable{

    public String seq = "";
    public String route = "";
    public String name = "";
    public String time = "";
    public String routeTime = "";

}
