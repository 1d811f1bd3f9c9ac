/*
 * Map marker that ignores touch and trackball input: both handlers return false, so those events
 * pass on to other overlays and the map instead of being handled by this marker.
 */
package ixtator.tw.chiayim.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class MyMarker extends Marker {
    public MyMarker(MapView mapView) {
        super(mapView);
    }
    @Override
    public void setIcon(Drawable Icon) {
        super.setIcon(Icon);
    }
    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        return false;
    }
    @Override
    public boolean onTrackballEvent(MotionEvent event, MapView mapView) {
        return false;
    }
}
