/*
 * Writes the GPX file for one track into the recorder's track directory and, unless only the
 * header is wanted, packs it into a zip and archives the directory. run() first appends either a
 * formatted header or the recorder's full GPX document to track<id>.gpx. In full mode it then sets
 * the recorder's paused flag, copies that file into track<id>.zip as one entry, deletes the raw
 * track and point files, and calls archiveTracks while holding the recorder's monitor. Each I/O
 * failure is printed and does not stop the later steps.
 */
package app.tracking;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class GpxExportTask implements Runnable
{
	public final TrackRecorder track;
	
	public final long trackId;
	public final boolean headerOnly;
	
	public GpxExportTask(final TrackRecorder r, final long trackId, final boolean headerOnly)
	{
		super();
		track = r;
		this.trackId = trackId;
		this.headerOnly = headerOnly;
	}
	
	@Override
	public final void run()
	{
		File appdir = new File(track.getTrackDirectory());
		String trackFile = track.getTrackDirectory() + "/track" + trackId + ".gpx";
		if(!appdir.exists())
		{
			appdir.mkdir();
		}
		try
		{
			// The writer opens in append mode, so a header-only run followed by a full run for the
			// same id leaves the header and then the body in one file.
			FileWriter trackGPX = new FileWriter(trackFile, true);
			// The header comes from a format resource filled with three values: the app name, the
			// order label plus the id, and the callsign label plus the session's callsign.
			String header = String.format(track.context.getString(R.string.track_heder), track.context.getResources().getString(R.string.app_name),
					track.context.getString(R.string.track_order) + " " + trackId, track.context.getString(R.string.track_callsign) + " " + track.session.callSign);
			String body = track.buildGpxDocument(trackId);
			String content = (!headerOnly) ? body : header;
			trackGPX.write(content + "\n");
			trackGPX.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		
		// Header-only runs stop here, with no pause, zip or archive.
		if(headerOnly)
			return;
		// The paused flag is set before zipping, and nothing in this class clears it.
		track.paused = true;
		try
		{
			File fx = new File(track.getTrackDirectory());
			String trackPath = fx.toString() + "/track" + trackId + ".gpx";
			String pointPath = fx.toString() + "/point" + trackId + ".gpx";
			String zipPath = fx.toString() + "/track" + trackId + ".zip";
			BufferedInputStream origin;
			ZipOutputStream out;
			final int BUFFER = 2048;
			
			FileInputStream in = new FileInputStream(trackPath);
			origin = new BufferedInputStream(in, BUFFER);
			FileOutputStream dest = new FileOutputStream(zipPath);
			out = new ZipOutputStream(new BufferedOutputStream(dest));
			byte data[] = new byte[BUFFER];
			
			// The entry name is the text after the last slash, so id 42 gives "track42.gpx".
			ZipEntry entry = new ZipEntry(trackPath.substring(trackPath.lastIndexOf("/") + 1));
			out.putNextEntry(entry);
			
			int count;
			
			// Each pass reads up to 2048 bytes and writes only the count actually read, until read
			// returns -1 at end of file.
			while((count = origin.read(data, 0, BUFFER)) != -1)
			{
				out.write(data, 0, count);
			}
			origin.close();
			// Closing the zip stream finishes the entry and writes the zip directory.
			out.close();
			
			// The raw files are deleted only after the zip is closed; an exception earlier in the
			// block skips both deletes and leaves them in place.
			File file = new File(trackPath);
			if(file.exists())
				file.delete();
			File point = new File(pointPath);
			if(point.exists())
				point.delete();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		// Archiving runs even if zipping failed, and it is serialized with any other code that
		// locks the same recorder.
		synchronized(track)
		{
			File directory = new File(track.getTrackDirectory());
			if(directory.exists())
			{
				track.archiveTracks(directory);
			}
		}
	}
}
