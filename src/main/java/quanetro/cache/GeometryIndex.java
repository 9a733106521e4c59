/*
 * Stores polygons keyed by ID and finds which configured property a point falls in. loadPolygons
 * turns each result's first coordinate ring into a closed chain of segments with a bounding box
 * and a priority, replacing any polygon already stored under the same ID. findPropertyId checks
 * only the polygons named by the given conditions, filters them by priority and bounding box, runs
 * a winding-number test, and maps the winning polygon back to its condition's property ID. The
 * shared map is the only state passed between the two methods.
 */
package quanetro.cache;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

import app.geometry.Bounds;
import app.geometry.Point2;
import app.geometry.Polyline2;
import app.geometry.Segment;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryRequestResult;

public final class GeometryIndex {

    public final ConcurrentHashMap<Long, Polyline2> polygons;

    /**
     * Both branches create an empty map; kind only selects which constructor form is used.
     */
    public GeometryIndex(int kind) {
        switch (kind) {
            case 1:
                this.polygons = new ConcurrentHashMap<>();
                return;
            default:
                this.polygons = new ConcurrentHashMap<>(16);
                return;
        }
    }

    public void loadPolygons(List<WS_GeometryRequestResult> polygons) {
        for (WS_GeometryRequestResult item : polygons) {
            long polygonId = item.properties.polygonId;

            // i is a first-point flag: the first vertex seeds all four bounds, and later vertices
            // widen them.
            int i = 1;
            Bounds bounds = null;
            ArrayList<Point2> starts = new ArrayList<>();
            ArrayList<Segment> segments = new ArrayList<>();
            for (List<Double> points: item.geometry.coordinates.get(0)) {
                // Each coordinate pair is read as [y, x], so index 1 becomes x and index 0 becomes
                // y.
                float x = (float) points.get(1).doubleValue();
                float y = (float) points.get(0).doubleValue();
                Point2 point = new Point2(x, y);

                if (i != 0) {
                    bounds = new Bounds();
                    // The bounds fields are used by axis: top and left hold the max and min x,
                    // bottom and right hold the max and min y, matching the containment test in
                    // findPropertyId.
                    bounds.top = x;
                    bounds.left = x;
                    bounds.bottom = y;
                    bounds.right = y;
                    i = 0;
                } else {
                    // The else-if is enough because, once seeded, the min never exceeds the max,
                    // so one value cannot be both a new max and a new min.
                    if (x > bounds.top)
                        bounds.top = x;
                    else if (x < bounds.left)
                        bounds.left = x;
                    if (y > bounds.bottom)
                        bounds.bottom = y;
                    else if (y < bounds.right)
                        bounds.right = y;
                }

                starts.add(point);
                // Each vertex after the first adds a segment from the previous vertex to it.
                if (starts.size() > 1) {
                    segments.add(new Segment((Point2) starts.get(starts.size() - 2), point));
                }
            }
            // Throwing here stops the loop, but polygons from earlier items stay stored.
            if (starts.size() < 3)
                throw new RuntimeException("Polygon must have at least 3 points");
            // Adds the closing segment from the last vertex back to the first. A ring that already
            // repeats its first point gets a zero-length segment here.
            segments.add(new Segment((Point2) starts.get(starts.size() - 1), starts.get(0)));
            Polyline2 polyline = new Polyline2(segments, bounds);
            // The priority is kept in count, and findPropertyId prefers lower values.
            polyline.count = item.properties.priority;

            this.polygons.put(polygonId, polyline);
        }
    }

    public long findPropertyId(float x, float y, WS_GeometryConditions[] conditions) {
        if (conditions == null)
            return 0;
        long propertyId = 0;
        ArrayList<Long> polygonIds = new ArrayList<>();
        for (WS_GeometryConditions item : conditions) {
            polygonIds.add(item.props.polygonId);
        }

        float dx2;
        float dy2;
        // The lowest priority wins. A polygon is skipped unless its priority is strictly below the
        // best so far, so on a tie the earlier condition's polygon is kept, and a priority of 1000
        // or more never matches.
        int priority = 1000;
        long polygonId = 0;
        int count;
        int sum;
        int i;
        for (i = 0; i < polygonIds.size(); i++) {
            long polygonId1 = polygonIds.get(i);
            Polyline2 polygon = this.polygons.get(polygonId1);
            if (polygon == null)
                continue;
            if (polygon.count >= priority)
                continue;
            // Cheap bounding-box rejection before the winding test.
            if ((x < polygon.bounds.left) || (x > polygon.bounds.top) || (y < polygon.bounds.right) || (y > polygon.bounds.bottom))
                continue;
            count = 0;
            // квадрант точки относительно (x, y) для подсчёта числа оборотов
            int[][] sum_arr = { { 0, 1 }, { 3, 2 } };
            if (polygon.points.size() < 3)
                continue;
            // Starting from the last segment's start vertex makes the first iteration handle the
            // edge that wraps from the last vertex to the first.
            Point2 start = ((Segment) polygon.points.get(polygon.points.size() - 1)).start;
            float dx = start.x - x;
            float dy = start.y - y;
            // Quadrant of a vertex relative to (x, y): 0 for dx>=0, dy>=0; 1 for dx<0, dy>=0; 2
            // when both are negative; 3 for dx>=0, dy<0.
            sum = sum_arr[(dy < 0 ? 1 : 0)][(dx < 0 ? 1 : 0)];
            for (Segment segment : (java.util.List<Segment>) polygon.points) {
                start = segment.start;
                dx2 = start.x - x;
                dy2 = start.y - y;
                int sum_c = sum_arr[(dy2 < 0 ? 1 : 0)][(dx2 < 0 ? 1 : 0)];
                // A difference of -3 or 3 is a step between quadrants 3 and 0 across the positive
                // x half-axis. For example, moving from dx=1, dy=-1 (quadrant 3) to dx=1, dy=1
                // (quadrant 0) gives -3, so count goes up by 1. A difference of ±2 is a jump to
                // the opposite quadrant, and the sign of dx*dy2 - dy*dx2 decides whether the edge
                // crossed that half-axis. Steps to an adjacent quadrant (±1) leave count
                // unchanged.
                int sum_diff = sum_c - sum;
                if (sum_diff == -3) {
                    count += 1;
                } else if (sum_diff == -2) {
                    if (dx * dy2 >= dy * dx2)
                        count += 1;
                } else if (sum_diff == 2) {
                    if (!(dx * dy2 >= dy * dx2))
                        count -= 1;
                } else if (sum_diff == 3)
                    count -= 1;
                dx = dx2;
                dy = dy2;
                sum = sum_c;
            }

            // A nonzero winding count means the point is inside. A match can only lower the best
            // priority, because polygons with higher values were skipped earlier.
            if (count != 0) {
                priority = polygon.count;
                polygonId = polygonId1;
            }
        }
        // ID 0 also serves as the no-match value. The first condition naming the winning polygon
        // supplies the property ID.
        if (polygonId != 0) {
            for (WS_GeometryConditions item : conditions) {
                if (item.props.polygonId != polygonId) {
                    continue;
                }
                propertyId = item.props.id;
                break;
            }
        }
        return propertyId;
    }

}
