package com.brisalor.user.util;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.soldebex.app.user.LocationApplication;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trip recordings: records the microphone into a WAV file, and names, renames, finds and deletes the
 * saved files. A take is first written to a temporary file under FILE_PATH; saving renames it to
 * AUDIO_PATH + "=" + username + "=" + name + ".wav", which is how the recording list finds a user's
 * files in RECORD_PATH.
 */
public class RecordUtil {

    /**
     * Uses app-specific external storage, falling back to internal files when it is unavailable.
     * The choice is made once, when the class loads.
     */
    private static final String BASE = LocationApplication.getContext().getExternalFilesDir(null) != null
            ? LocationApplication.getContext().getExternalFilesDir(null).getAbsolutePath()
            : LocationApplication.getContext().getFilesDir().getAbsolutePath();
    /** Folder of the saved recordings. */
    public static final String RECORD_PATH = BASE + "/record";
    /** Start of a saved recording's path (the folder and the file name's first part). */
    public static final String AUDIO_PATH = RECORD_PATH + "/record";
    /** Folder of the take being recorded. */
    public static final String FILE_PATH = BASE + "/record_temp";

    /**
     * 16 kHz, mono, 16-bit PCM gives 32000 bytes per second, which is the byteRate in wavHeader.
     */
    private static final int SAMPLE_RATE = 16000;
    private static AudioRecord audioRecord;
    private static Thread writer;
    private static String filePath;

    /** A new temporary file for the next take; returns its path. */
    public static String setFileNameAndPath() {
        new File(FILE_PATH).mkdirs();
        filePath = FILE_PATH + "/" + getTime(new Date()) + ".wav";
        return filePath;
    }

    /** Starts recording into the file set by setFileNameAndPath. */
    @SuppressLint("MissingPermission")
    public static synchronized void startRecording() {
        // A second start while recording is ignored, and so is a start before setFileNameAndPath.
        if (audioRecord != null || filePath == null) {
            return;
        }
        // At least 2048 bytes. A negative error code from getMinBufferSize also ends up as 2048.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // The thread keeps its own references to path and record. A later setFileNameAndPath, or
        // stopRecording clearing audioRecord, does not change the take being written.
        final String path = filePath;
        audioRecord = record;
        record.startRecording();
        writer = new Thread(() -> {
            byte[] buffer = new byte[size];
            try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
                out.setLength(0);
                // Reserves the 44-byte header, which is filled in once the data length is known.
                out.write(new byte[44]);
                int total = 0;
                int read;
                // read returns 0 or a negative code once the recorder is stopped or fails, and
                // that ends the loop.
                while ((read = record.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, read);
                    // An int counter at 32000 bytes per second holds about 18.6 hours of audio
                    // (2^31 / 32000 ≈ 67108 s).
                    total += read;
                }
                // Goes back to the start and writes the header with the real length.
                out.seek(0);
                out.write(wavHeader(total));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        writer.start();
    }

    /** Stops recording and finishes the WAV file. */
    public static synchronized void stopRecording() {
        if (audioRecord == null) {
            return;
        }
        try {
            // stop makes the writer's read return so it can finish the header. join waits up to 2
            // s for that before the recorder is released.
            audioRecord.stop();
            writer.join(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioRecord.release();
        audioRecord = null;
        writer = null;
    }

    /** Time as used in file names, e.g. 20240503083000. */
    public static String getTime(Date date) {
        // Second precision: two takes started in the same second get the same path, and the later
        // one truncates the earlier.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date);
    }

    /** Time as shown in the recording list, e.g. 2024-05-03 08:30. */
    public static String getEditTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Whether a saved recording already has this name. */
    public static boolean isFileExisted(String name) {
        File[] files = new File(RECORD_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                // Matches both a bare name.wav and any saved form ending in "=" + name + ".wav",
                // whatever username is in front.
                if (fileName.equals(name + ".wav") || fileName.endsWith("=" + name + ".wav")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void deleteRecord(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Moves a recording to its new path (its folder is made when missing). */
    public void renameRecordFile(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            return;
        }
        File target = new File(newPath);
        // Makes the target folder first so the move into RECORD_PATH has a folder to land in.
        target.getParentFile().mkdirs();
        new File(oldPath).renameTo(target);
    }

    /**
     * Standard 44-byte little-endian PCM WAV header: RIFF size is data + 36, the fmt chunk is 16
     * bytes, format 1, 1 channel, 16000 Hz, 32000 bytes/s, block align 2, 16 bits. For 1 s of
     * audio, data is 32000 and the RIFF size is 32036.
     */
    private static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        return new byte[]{'R', 'I', 'F', 'F', (byte) (dataLength + 36), (byte) ((dataLength + 36) >> 8),
                (byte) ((dataLength + 36) >> 16), (byte) ((dataLength + 36) >> 24), 'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) SAMPLE_RATE, (byte) (SAMPLE_RATE >> 8), (byte) (SAMPLE_RATE >> 16), (byte) (SAMPLE_RATE >> 24),
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24), 2, 0, 16, 0,
                'd', 'a', 't', 'a', (byte) dataLength, (byte) (dataLength >> 8), (byte) (dataLength >> 16), (byte) (dataLength >> 24)};
    }
}
