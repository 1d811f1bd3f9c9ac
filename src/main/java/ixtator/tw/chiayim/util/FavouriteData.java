/*
 * Model of a favourites payload: a DATA object that holds a list of week entries, each with a day,
 * a value and a visibility flag. getVisData filters that list for display, and setVAL lets a
 * caller change an entry's value in place.
 */
package ixtator.tw.chiayim.util;

import java.util.ArrayList;
import java.util.List;

public class FavouriteData {
    private DATABean DATA;

    /**
     * Week entries whose VISIBLE is not "0", in server order; empty, never null, when data is
     * missing.
     */
    public List<DATABean.WEEKDATABean> getVisData() {
        List<DATABean.WEEKDATABean> list = new ArrayList<>();
        if (DATA == null || DATA.WEEKDATA == null) {
            return list;
        }
        for (DATABean.WEEKDATABean bean : DATA.WEEKDATA) {
            // Calling equals on the literal means an entry with a null VISIBLE still counts as
            // visible.
            if (!"0".equals(bean.getVISIBLE())) {
                list.add(bean);
            }
        }
        return list;
    }

    public static class DATABean {
        private List<WEEKDATABean> WEEKDATA;

        public static class WEEKDATABean {
            private String DAY;
            private String VAL;
            private String VISIBLE;

            public String getDAY() {
                return DAY;
            }

            public String getVAL() {
                return VAL;
            }

            public void setVAL(String VAL) {
                this.VAL = VAL;
            }

            public String getVISIBLE() {
                return VISIBLE;
            }
        }
    }
}
