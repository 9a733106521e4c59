/*
 * Records a driver's positions for an order as GPX fragments in per-order files under the app's
 * files directory, then assembles, zips and uploads them. appendTrackPoint and appendWaypoint each
 * write one element per call to track<id>.gpx and point<id>.gpx. Both skip the write while paused,
 * for order 0, or when the location is null. archiveTracks scans the folder and rebuilds each
 * order's document with buildGpxDocument from database rows plus the stored waypoints. It appends
 * that document to the track file, zips the file, deletes both .gpx files and passes the zip to
 * uploadTrack2, which also resends any zips left in the folder.
 */
package app.tracking;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.provider.Settings;

import timber.log.Timber;
import okhttp3.MediaType;
import app.driver.orders.DriverState;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import db.AppDatabase;
import app.stream.ApiCallback;
import app.ui.util.DateUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider;

public final class TrackRecorder {

    /** Приложение */
    public final Context context;
    /** Хранилище */
    public final AppDatabase database;
    /** Признак остановки записи трека */
    public boolean paused;
    public final ApiProvider apiProvider;
    /**
     * Supplies the code value written into the GPX description.
     */
    public final DriverState session;
    /** Путь к папке где будут треки */
    public String trackDirectory;


    /**
     * paused starts false, so recording is active until a caller sets it; trackDirectory stays
     * null until getTrackDirectory first resolves it.
     */
    public TrackRecorder(final Context context, final DriverState session, final AppDatabase database, final ApiProvider apiProvider) {
        this.paused = false;
        this.context = context;
        this.session = session;
        this.database = database;
        this.apiProvider = apiProvider;
    }


    /** Добавление строки в файл */
    public static void appendLine(final String text, final String filePath) {
        // Opens the file in append mode, creating it if absent, and adds the text plus a newline,
        // so empty text writes only a newline. An IOException is only printed, so callers get no
        // sign that the write failed.
        try {
            final FileWriter fileWriter = new FileWriter(filePath, true);
            fileWriter.write(text + "\n");
            fileWriter.close();
        } catch (final IOException exc) {
            exc.printStackTrace();
        }
    }


    /** Добавление точки в файл */
    public void appendTrackPoint(final long orderId, final Location curLocation, final long gId) {
        // Order 0 counts as no order; the guard also returns while paused or without a location,
        // leaving the file unchanged.
        if (orderId == 0 || paused || curLocation == null) {
            return;
        }

        final String gidShow = (gId > 0) ? (gId + "") : "";
        // The timestamp comes from DateUtils.startTimeMillis rather than from the Location,
        // printed as ISO-8601 without milliseconds in DateUtils.timeZone.
        final String dateTimeFormatted = ISODateTimeFormat.dateTimeNoMillis().print(new DateTime(DateUtils.startTimeMillis, DateTimeZone.forTimeZone(DateUtils.timeZone.toTimeZone())));

        // Builds a single-line trkpt with full double-precision coordinates, putting bearing,
        // speed, accuracy and provider into magvar, speed, pdop and fix. The gid goes into the
        // comment only when positive, so gId 42 gives gid:42; while 0 gives gid:;.
        final String xconteten = "<trkpt lat=\"" + curLocation.getLatitude() + "\" lon=\"" + curLocation.getLongitude() + "\">" +
                "<time>" + dateTimeFormatted + "</time>" +
                "<magvar>" + curLocation.getBearing() + "</magvar>" +
                "<speed>" + curLocation.getSpeed() + "</speed>" +
                "<pdop>" + curLocation.getAccuracy() + "</pdop>" +
                "<fix>" + curLocation.getProvider() + "</fix>" +
                "<cmt>gid:" + gidShow + ";</cmt>" +
                "</trkpt>";

        final File dir = new File(this.getTrackDirectory());
        final String filePath = dir.toString() + "/track" + orderId + ".gpx";
        // mkdir creates only the last folder level; if the folder is absent and cannot be made,
        // the point is dropped without any message.
        if (dir.exists() || dir.mkdir()) {
            TrackRecorder.appendLine(xconteten, filePath);
        }
    }

    /**
     * Uses the same guards and timestamp as appendTrackPoint, but writes a wpt element with the
     * caller's comment and symbol to point<id>.gpx, which buildGpxDocument later copies after the
     * track segment.
     */
    public void appendWaypoint(final long orderId, final Location curLocation, final String cmt, final int sym) {
        if (orderId == 0 || paused || curLocation == null) {
            return;
        }

        final String dateTimeFormatted = ISODateTimeFormat.dateTimeNoMillis().print(new DateTime(DateUtils.startTimeMillis, DateTimeZone.forTimeZone(DateUtils.timeZone.toTimeZone())));
        // Coordinates are rounded to 6 decimal places, latitude with HALF_UP and longitude with
        // HALF_EVEN, which differ only on exact halfway values.
        final String xconteten = "<wpt " +
                "lat=\"" + new BigDecimal(curLocation.getLatitude()).setScale(6, RoundingMode.HALF_UP).doubleValue() + "\" " +
                "lon=\"" + new BigDecimal(curLocation.getLongitude()).setScale(6, RoundingMode.HALF_EVEN).doubleValue() + "\">" +
                "<time>" + dateTimeFormatted + "</time>" +
                "<magvar>" + curLocation.getBearing() + "</magvar>" +
                "<speed>" + curLocation.getSpeed() + "</speed>" +
                "<pdop>" + curLocation.getAccuracy() + "</pdop>" +
                "<fix>" + curLocation.getProvider() + "</fix>" +
                "<cmt>" + cmt + "</cmt>" +
                "<sym>" + sym + "</sym>" +
                "</wpt>";

        final File dir = new File(this.getTrackDirectory());
        final String filePath = dir.toString() + "/point" + orderId + ".gpx";
        if (dir.exists() || dir.mkdir()) {
            try {
                final FileWriter fileWriter = new FileWriter(filePath, true);
                fileWriter.write(xconteten + "\n");
                fileWriter.close();
            } catch (final IOException exc) {
                exc.printStackTrace();
            }
        }
    }


    /** Сформировать данные трека в GPX */
    public String buildGpxDocument(final long orderId) {
        // Works from the order's waypoint file and creates it first when missing, so the read
        // below finds a file that holds at least one newline.
        final String nameFile = "point" + orderId + ".gpx";
        final String path = this.getTrackDirectory();
        final File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }

        final String filePath = path + "/" + nameFile;
        if (!new File(filePath).exists()) {
            TrackRecorder.appendLine("", filePath);
        }

        final File file = new File(dir.toString());
        final File waypointFile = new File(file, nameFile);


        String pointsExtracted = null;
        try {
            final FileInputStream fis = new FileInputStream(waypointFile);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            final StringBuilder sb = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");

            }
            fis.close();
            pointsExtracted = sb.toString();
        } catch (final IOException exc) {
            exc.printStackTrace();
        }


        // The header carries the app name from resources, the order id and the session code.
        final StringBuilder data = new StringBuilder("<trk>\n" +
                "<author>проект " + context.getResources().getString(R.string.app_name) + "</author>\n" +
                " <name>Заказ: " + orderId + "</name>\n" +
                " <desc>Таксометр - Позывной: " + this.session.code + "</desc>\n" +
                " <trkseg>");

        // Locks on the shared database object while querying, so other code that synchronizes on
        // it cannot interleave; it reads every row of tablProgressTaximetr, ordered by time.
        synchronized (this.database) {
            final StringBuilder points = new StringBuilder();
            points.append("\n");
            final Cursor cursor = this.database.openDatabase().query("tablProgressTaximetr",
                    null, null, null, null, null, "time");

            if (cursor.moveToFirst()) {
                do {
                    // Columns are read by position: 1 is the time in ms, 2 and 3 the coordinates,
                    // 8 the gid, and 9 to 12 bearing, speed, accuracy and provider, so this code
                    // depends on the table's column order.
                    final long msCalcTime = cursor.getLong(1);
                    final String timing = ISODateTimeFormat.dateTimeNoMillis().print(new DateTime(msCalcTime, DateTimeZone.forTimeZone(DateUtils.timeZone.toTimeZone())));
                    points.append("<trkpt lat=\"" + cursor.getDouble(2) + "\" lon=\"" + cursor.getDouble(3) + "\">" +
                            "<time>" + timing + "</time>" +
                            "<magvar>" + cursor.getString(9) + "</magvar>" +
                            "<speed>" + cursor.getString(10) + "</speed>" +
                            "<pdop>" + cursor.getString(11) + "</pdop>" +
                            "<fix>" + cursor.getString(12) + "</fix>" +
                            "<cmt>gid:" + cursor.getString(8) + ";</cmt>" +
                            "</trkpt>\n");
                } while (cursor.moveToNext());
                cursor.close();
            }

            data
                    .append(points.toString())
                    .append("</trkseg>\n" +
                            " </trk>\n")
            ;
        }

        // pointsExtracted is still null only when reading the waypoint file failed; the waypoints
        // are then left out but the closing tag is still written.
        if (pointsExtracted == null) {
            data.append("</gpx>");
        } else {
            data
                    .append(pointsExtracted)
                    .append("</gpx>");
        }

        return data.toString();
    }

    /**
     * Resolves the path once and caches it; because the field is public, a value set before the
     * first call replaces the default.
     */
    public String getTrackDirectory() {
        if (trackDirectory != null) {
            return trackDirectory;
        }

        return trackDirectory = context.getFilesDir().getAbsolutePath() + "/tracks";
    }

    /**
     * Synchronized on the recorder, so overlapping calls build their requests one at a time.
     * enqueue returns at once, and the ApiCallback receives the recorder and the zip together with
     * 6 and false. Any exception while building or enqueueing is logged through Timber, and the
     * zip file is left in place.
     */
    public synchronized void uploadTrack2(final File zipFile, final long orderId) {
        try {
            final RequestBody reqFile = RequestBody.create(zipFile, MediaType.parse("application/json; charset=UTF-8"));
            final MultipartBody.Part body = MultipartBody.Part.createFormData("track", zipFile.getName(), reqFile);
            final String android_id = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            this.apiProvider.getTrackApi().uploadTrack("com.example.taxidriver", android_id, orderId, body)
                    .enqueue(new ApiCallback(6, this, false, zipFile));
        } catch (final Exception ex) {
            Timber.e(new RuntimeException("RideTracker::: 594 " + "Ошибка создания запроса отправки трека orderId= " + orderId, ex));
        }
    }


    /**
     * Walks the tracks folder. Existing zips are uploaded again. Each order that has one or both of
     * its two .gpx files is rebuilt once from both, zipped and uploaded.
     */
    public void archiveTracks(final File fold) {
        final File[] files = fold.listFiles();
        final HashSet<String> orders = new HashSet<>();
        for (final File file : files) {
            final String name = file.getName();
            // For a zip, the id lies between the 5-character prefix and the 4-character extension,
            // so track123.zip gives 123.
            if (name.endsWith("zip")) {
                this.uploadTrack2(file, Long.parseLong(name.substring(5, name.length() - 4)));
            } else {
                // Drops the 5-character "track"/"point" prefix, so numId keeps the extension, e.g.
                // "123.gpx"; an order's track and waypoint files give the same numId, kept once.
                final String numId = name.substring(5);
                orders.add(numId);
            }
        }

        if (0 == orders.size()) {
            return;
        }

        for (final String numId : orders) {
            // Strips the 4-character extension, so 123.gpx gives 123; parseLong succeeds only for
            // names of the form prefix, number, extension.
            final long orderId = Long.parseLong(numId.substring(0, numId.length() - 4));
            final File dir = new File(this.getTrackDirectory());
            final String fileName = dir.toString() + "/track" + numId;
            final String fileName2 = dir.toString() + "/point" + numId;
            // The zip path swaps the extension in the track file path, so .../track123.gpx becomes
            // .../track123.zip.
            final String fileNameGzip = fileName.replace(".gpx", ".zip");
            try {
                // Appends the rebuilt document after the trkpt lines that appendTrackPoint already
                // wrote, so the zipped file holds both.
                final FileWriter fileWriter = new FileWriter(fileName, true);
                fileWriter.write(buildGpxDocument(orderId) + "\n");
                fileWriter.close();

                // Создание zip-архива
                final int BUFFER = 2048;
                final FileInputStream fi = new FileInputStream(fileName);
                final BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                final FileOutputStream dest = new FileOutputStream(fileNameGzip);
                final ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
                final byte[] data = new byte[BUFFER];

                // The entry is named after the track file without its folder, and the loop copies
                // the file in chunks of at most 2048 bytes.
                final ZipEntry entry = new ZipEntry(fileName.substring(fileName.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();

                out.close();

                // Both .gpx sources are deleted only after the zip is closed; an IOException
                // before this point leaves them for the next scan.
                new File(fileName).delete();
                new File(fileName2).delete();

                this.uploadTrack2(new File(fileNameGzip), orderId);

            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
