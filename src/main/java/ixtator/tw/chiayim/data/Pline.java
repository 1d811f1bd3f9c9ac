/*
 * Holds one X/Y pair as strings, readable through public fields or accessors; nothing here parses
 * or checks them.
 */
package ixtator.tw.chiayim.data;

public class Pline {

    /**
     * X : 0
     * Y : 0
     */

    public String X;
    public String Y;

    public String getX() {
        return X;
    }

    public void setX(String X) {
        this.X = X;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }
}
