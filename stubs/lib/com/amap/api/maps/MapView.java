// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// the map view. It renders its AMap plainly (no tiles): polylines, markers as dots, the my-location dot,
// the shown info window and the enabled controls, at their places relative to the camera; a tap becomes
// a zoom-control, info-window, marker or map click. It follows the activity's lifecycle calls and keeps
// the camera across onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends View {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private boolean destroyed = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF infoWindowRect = new RectF();
    private final RectF zoomInRect = new RectF();
    private final RectF zoomOutRect = new RectF();
    private final RectF locationButtonRect = new RectF();
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            double[] c = savedInstanceState.getDoubleArray(KEY_CAMERA);
            getMap().restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
        }
    }

    public void onResume() {
        invalidate();
    }

    /** Nothing runs in the background to pause: the view only draws when Android asks it to. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = getMap().getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /** Stops the map's location source; the view draws nothing afterwards. */
    public void onDestroy() {
        destroyed = true;
        if (map != null) {
            map.destroy();
        }
        invalidate();
    }

    float mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    float mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return MapProjection.worldSize(getMap().getCameraPosition().zoom, getResources().getDisplayMetrics().density);
    }

    /** Screen pixel of a position under the current camera (bearing turns the map). */
    float[] toScreen(LatLng p) {
        CameraPosition c = getMap().getCameraPosition();
        double size = worldSize();
        double dx = MapProjection.worldX(p.longitude, size) - MapProjection.worldX(c.target.longitude, size);
        double dy = MapProjection.worldY(p.latitude, size) - MapProjection.worldY(c.target.latitude, size);
        // Tilt is never used here, so the projection stays flat and top-down, whereas the SDK
        // draws a tilted view.
        double a = Math.toRadians(-c.bearing);
        double sx = dx * Math.cos(a) - dy * Math.sin(a);
        double sy = dx * Math.sin(a) + dy * Math.cos(a);
        return new float[]{(float) (mapWidth() / 2 + sx), (float) (mapHeight() / 2 + sy)};
    }

    LatLng fromScreen(float x, float y) {
        CameraPosition c = getMap().getCameraPosition();
        double size = worldSize();
        double sx = x - mapWidth() / 2;
        double sy = y - mapHeight() / 2;
        double a = Math.toRadians(c.bearing);
        double dx = sx * Math.cos(a) - sy * Math.sin(a);
        double dy = sx * Math.sin(a) + sy * Math.cos(a);
        return MapProjection.fromWorld(MapProjection.worldX(c.target.longitude, size) + dx,
                MapProjection.worldY(c.target.latitude, size) + dy, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        infoWindowRect.setEmpty();
        zoomInRect.setEmpty();
        zoomOutRect.setEmpty();
        locationButtonRect.setEmpty();
        if (destroyed) {
            return;
        }
        AMap m = getMap();
        canvas.drawColor(Color.rgb(242, 239, 233));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : m.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                float[] a = toScreen(points.get(i - 1));
                float[] b = toScreen(points.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }

        for (Marker marker : m.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(marker.getIcon().getColor());
            canvas.drawCircle(p[0], p[1], dp(6), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], dp(6), paint);
        }

        if (m.myLocation != null) {
            float[] p = toScreen(new LatLng(m.myLocation.getLatitude(), m.myLocation.getLongitude()));
            double metersPerPixel = Math.cos(Math.toRadians(m.myLocation.getLatitude())) * 2 * Math.PI * 6378137
                    / worldSize();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(40, 0, 120, 255));
            canvas.drawCircle(p[0], p[1], (float) (m.myLocation.getAccuracy() / metersPerPixel), paint);
            paint.setColor(Color.rgb(0, 120, 255));
            canvas.drawCircle(p[0], p[1], dp(5), paint);
        }

        if (m.infoWindowMarker != null && m.infoWindowMarker.isVisible()) {
            drawInfoWindow(canvas, m, m.infoWindowMarker);
        }
        drawControls(canvas, m);
    }

    /** The adapter's window, else its contents in a bubble, else title and snippet in a bubble. */
    private void drawInfoWindow(Canvas canvas, AMap m, Marker marker) {
        View window = m.infoWindowAdapter == null ? null : m.infoWindowAdapter.getInfoWindow(marker);
        View contents = null;
        if (window == null && m.infoWindowAdapter != null) {
            contents = m.infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null && contents == null && marker.getTitle() == null && marker.getSnippet() == null) {
            return;
        }
        float[] p = toScreen(marker.getPosition());
        float pad = dp(8);
        float w;
        float h;
        View shown = window != null ? window : contents;
        Paint.FontMetrics fm = null;
        if (shown != null) {
            shown.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
            w = shown.getMeasuredWidth() + (window == null ? 2 * pad : 0);
            h = shown.getMeasuredHeight() + (window == null ? 2 * pad : 0);
        } else {
            paint.setTextSize(dp(14));
            fm = paint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float tw = marker.getTitle() == null ? 0 : paint.measureText(marker.getTitle());
            float sw = marker.getSnippet() == null ? 0 : paint.measureText(marker.getSnippet());
            int lines = (marker.getTitle() == null ? 0 : 1) + (marker.getSnippet() == null ? 0 : 1);
            w = Math.max(tw, sw) + 2 * pad;
            h = lines * lineHeight + 2 * pad;
        }
        float left = p[0] - w / 2;
        float top = p[1] - dp(10) - h;
        infoWindowRect.set(left, top, left + w, top + h);
        if (window == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(infoWindowRect, dp(4), dp(4), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.GRAY);
            canvas.drawRoundRect(infoWindowRect, dp(4), dp(4), paint);
        }
        if (shown != null) {
            int save = canvas.save();
            canvas.translate(left + (window == null ? pad : 0), top + (window == null ? pad : 0));
            shown.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.LEFT);
            float y = top + pad - fm.ascent;
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), left + pad, y, paint);
                y += fm.descent - fm.ascent;
            }
            if (marker.getSnippet() != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.getSnippet(), left + pad, y, paint);
            }
        }
    }

    private void drawButton(Canvas canvas, RectF r, String label) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(18));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(label, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }

    private void drawControls(Canvas canvas, AMap m) {
        float size = dp(36);
        float margin = dp(10);
        UiSettings ui = m.getUiSettings();
        if (ui.isZoomControlsEnabled()) {
            float right = getWidth() - margin;
            float bottom = getHeight() - margin;
            zoomOutRect.set(right - size, bottom - size, right, bottom);
            zoomInRect.set(right - size, bottom - 2 * size, right, bottom - size);
            drawButton(canvas, zoomInRect, "+");
            drawButton(canvas, zoomOutRect, "-");
        }
        if (ui.isMyLocationButtonEnabled()) {
            locationButtonRect.set(margin, getHeight() - margin - size, margin + size, getHeight() - margin);
            drawButton(canvas, locationButtonRect, "◎");
        }
        if (ui.isCompassEnabled()) {
            float cx = margin + size / 2;
            float cy = margin + size / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, size / 2, paint);
            int save = canvas.save();
            canvas.rotate(-m.getCameraPosition().bearing, cx, cy);
            paint.setColor(Color.RED);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("N", cx, cy - dp(4), paint);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy + dp(6), dp(2), paint);
            canvas.restoreToCount(save);
        }
    }

    /** A tap: zoom buttons, my-location button, the info window, a marker, else the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return super.onTouchEvent(event);
        }
        // Only taps act in this stub; drags and pinches are consumed without panning or zooming,
        // unlike the SDK's map, whose gestures move the camera.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        AMap m = getMap();
        CameraPosition c = m.getCameraPosition();
        if (zoomInRect.contains(x, y)) {
            m.moveCamera(CameraUpdateFactory.zoomTo(c.zoom + 1));
            return;
        }
        if (zoomOutRect.contains(x, y)) {
            m.moveCamera(CameraUpdateFactory.zoomTo(c.zoom - 1));
            return;
        }
        if (locationButtonRect.contains(x, y)) {
            if (m.myLocation != null) {
                m.moveCamera(CameraUpdateFactory.changeLatLng(
                        new LatLng(m.myLocation.getLatitude(), m.myLocation.getLongitude())));
            }
            return;
        }
        if (m.infoWindowMarker != null && infoWindowRect.contains(x, y)) {
            if (m.onInfoWindowClickListener != null) {
                m.onInfoWindowClickListener.onInfoWindowClick(m.infoWindowMarker);
            }
            return;
        }
        for (int i = m.markers.size() - 1; i >= 0; i--) {
            Marker marker = m.markers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) <= dp(16)) {
                if (m.onMarkerClickListener == null || !m.onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        m.showInfoWindow(null);
        if (m.onMapClickListener != null) {
            m.onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
